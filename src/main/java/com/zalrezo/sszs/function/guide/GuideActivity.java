/*
 * Starts the app once the requested permissions are granted. Denial closes the screen, and
 * permanent denial offers a dialog that opens the app's settings page. With no user in the login
 * manager, a ViewPager shows a loading page and two guide images, and the button on the second
 * image leads to login. A logged-in user with chat credentials is logged into chat, a websocket is
 * opened and the main screen follows after 4 seconds; without those credentials the user goes
 * straight to login. A Timer posts to the main thread every 2 seconds to advance the pager,
 * stopping after the last page or in onDestroy.
 */
package com.zalrezo.sszs.function.guide;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.permission.PermissionCallback;
import com.zalrezo.sszs.permission.PermissionsHelp;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.HxUtil;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.sszs.ui.adapter.GuideVpAdapter;
import com.zalrezo.util.DialogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 引导页
 *
 */
public class GuideActivity extends CYJHAppCompatActivity implements View.OnClickListener, GuideContract.View {

    public final String pageName = "引导页";

    /**
     * Index of the page being shown; written both by swipes and by the timer, always on the main
     * thread.
     */
    private int currentPage = 0;
    private List<View> views = new ArrayList<>();
    private TextView tvIn1;
    private TextView tvIn2;
    ViewPager vpGuide;
    GuideContract.Presenter presenter = new GuidePresenter(this);
    /**
     * Read once in onCreate and used to choose between guide pages and automatic entry.
     */
    private UserInfo userInfo;

    private Handler handler;
    private Timer timer;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, pageName);

    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        handler = new Handler();
        addHandler(handler);
        presenter = new GuidePresenter(this);
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        userInfo = LoginMagaer.getInstance().getmUserInfo();
        requestPermission();
    }

    /**
     * Builds the pages and starts paging; called only from the permission grant callback.
     */
    void onPermissionGranted() {
        GuideVpAdapter guideVpAdapter = new GuideVpAdapter();
        View loadingView = View.inflate(this, R.layout.start_loading, null);
        // The loading view is always page 0, so the timer has at least one page to count.
        views.add(loadingView);
        if (userInfo == null) {
            View firstGuideView = View.inflate(this, R.layout.start_img, null);
            View secondGuideView = View.inflate(this, R.layout.start_img, null);
            ImageView imageView = (ImageView) secondGuideView.findViewById(R.id.iv_guide);
            imageView.setImageResource(R.drawable.bg_start_two);
            views.add(firstGuideView);
            views.add(secondGuideView);
            tvIn1 = ((TextView) firstGuideView.findViewById(R.id.enter_login));
            // Only the second page's button is visible, even though both get the click listener.
            tvIn1.setVisibility(View.GONE);
            tvIn2 = ((TextView) secondGuideView.findViewById(R.id.enter_login));
            tvIn1.setOnClickListener(this);
            tvIn2.setOnClickListener(this);

        } else {

            // Rereads the user from the login manager. Returning here skips the adapter and timer,
            // so no pages are shown before login.
            if (LoginMagaer.getInstance().getmUserInfo() == null || LoginMagaer.getInstance().getmUserInfo().easemobUserInfo == null || TextUtils.isEmpty(LoginMagaer.getInstance().getmUserInfo().easemobUserInfo.EasemobUserName)) {
                IntentUtil.toLoginActivity(this);
                return;
            }
            HxUtil.loginHuanXin();
            //启动websocket
            WebsocketManager.getInstance().connectOpen();


            // After 4000 ms the main screen opens and this one finishes; posting to the activity's
            // handler keeps this on the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IntentUtil.toMainActivity(GuideActivity.this);
                    finish();
                }
            }, 4000);
        }
        guideVpAdapter.setViews(views);
        vpGuide.setAdapter(guideVpAdapter);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tracking scroll position lets the timer continue from wherever a swipe left the
                // pager.
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // currentPage is also written by the page listener, so it is read and advanced on
                // the main thread only.
                vpGuide.post(new Runnable() {
                    @Override
                    public void run() {
                        // With three pages, ticks at 2 s and 4 s show pages 1 and 2. At 6 s
                        // currentPage becomes 3, which is not less than 3, so the timer is
                        // cancelled. With only the loading page, the first tick cancels it.
                        if (++currentPage >= views.size()) {
                            timer.cancel();
                        } else {
                            vpGuide.setCurrentItem(currentPage);
                        }
                    }
                });
            }
        };
        // First tick after 2000 ms, then every 2000 ms.
        timer.schedule(task, 2000, 2000);
    }

    private void requestPermission() {

        // Request code 1, asking for storage, phone state, fine location and contacts together.
        new PermissionsHelp().requestPermission(this, 1,
                new PermissionCallback() {
                    @Override
                    public void grantPermission(String[] permissions) {
                        onPermissionGranted();
                    }

                    @Override
                    public void denyPermission(String[] permissions) {
                        finish();
                    }

                    @Override
                    public void denyNotRemindPermission(String[] permissions) {
                  // Its button opens this app's system details page via a package: URI and
                  // finishes the guide.
                  DialogUtil.showAlertDialogWithBtnEvent(GuideActivity.this,R.style.Theme_AppCompat_DayNight_Dialog,"","示例助手需要开启相关权限，否则无法正常使用，请前往设置页面开启", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          Uri packageUri = Uri.parse("package:" + getPackageName());
                          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                  packageUri);
                          startActivity(intent);
                          finish();
                      }
                  });

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_CONTACTS);

    }

    @Override
    protected void onDestroy() {
        // timer is still null if permissions were never granted.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the guide page's enter-login button is handled; it leaves for login and closes the
        // guide.
        switch (v.getId()) {
            case R.id.enter_login:
                IntentUtil.toLoginActivity(GuideActivity.this);
                GuideActivity.this.finish();
                break;
        }
    }

    /**
     * Supplies this activity to the presenter through the view contract.
     */
    @Override
    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }
}
