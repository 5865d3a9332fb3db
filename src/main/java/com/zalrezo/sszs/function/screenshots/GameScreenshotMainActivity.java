/*
 * Full-screen pager over the screenshot files, opened at a page index passed as the position
 * extra. onCreate lists the screenshot directory in date order and feeds the files to the pager
 * adapter. It also registers with EventBus, so a deletion event can drop a file from the same list
 * and refresh the adapter. The page changes again on a new intent or on a result for request code
 * 1, where a negative position closes the screen. Page start and end are reported to analytics in
 * onResume and onPause.
 */
package com.zalrezo.sszs.function.screenshots;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.sszs.ui.adapter.ScreenImgVPAdapter;
import com.ravikoradiya.zoomableimageview.ZoomableImageView;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameScreenshotMainActivity extends CYJHAppCompatActivity implements GameScreenshotContract.View {
    @Bind(R.id.account_back)
    TextView accountBack;
    @Bind(R.id.tv_history_img)
    TextView tvHistoryImg;
    @Bind(R.id.account_top_layout)
    RelativeLayout accountTopLayout;
    @Bind(R.id.vp_imgs)
    ViewPager vpImgs;
    ViewGroup rootLayout;
    ButtonDownImageView button;
    Dialog bottomDialog;
    GameScreenshotContract.Presenter presenter;
    public final String pageName = "展示截图页面";
    private ArrayList<File> imgList = new ArrayList<>();
    int position = 0;
    ScreenImgVPAdapter vpAdapter = new ScreenImgVPAdapter();

    /**
     * Clicks from the save dialog: one starts the download through button, the other cancels
     * bottomDialog, so both fields must be set before the dialog is shown.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_iamge:
                    button.satrtDownload();
                    break;
                case R.id.btn_cancel:
                    bottomDialog.cancel();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // Start and end use the same page name so analytics can pair them.
        TCAgent.onPageStart(this, pageName);
        super.onResume();
    }

    @Override
    protected void onPause() {
        TCAgent.onPageEnd(this, pageName);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_main_layout);
        // The translucent status flag needs API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must come before vpImgs is used below, and the EventBus registration is undone
        // in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new GameScreenshotPresenter(this);
        position = getIntent().getIntExtra("position", 0);

        File screenShotFile = new File(Constants.SCREEN_SHOT_PHOTO_PATH);
        File[] imgFiles;

        // If the directory is absent, imgList stays empty.
        if (screenShotFile.exists()) {

            List<File> dirFiles = new ArrayList<>();
            imgFiles = screenShotFile.listFiles();
            // Util.orderFileByDate sets the page order, so the position extra indexes into this
            // sorted list.
            List<File> temp = Arrays.asList(Util.orderFileByDate(imgFiles));
            imgList = new ArrayList<>(temp);
            for (File f : imgList) {//按时间顺序来的

                if (f.isDirectory())
                    dirFiles.add(f);
            }
        }
        if (imgList.size() > 30) {
            imgList.subList(0, 29);
        }
        // The same content root is kept in rootLayout for later adapter refreshes in deleteImg.
        rootLayout = (ViewGroup) findViewById(android.R.id.content);
        vpAdapter.setDatas(imgList, rootLayout);
        vpImgs.setAdapter(vpAdapter);
        // Negative positions leave the pager on its current page.
        if (position >= 0)
            vpImgs.setCurrentItem(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an already running instance switch page, with the same default of 0 and the same
        // negative-value rule as onCreate.
        position = intent.getIntExtra("position", 0);
        if (position >= 0)
            vpImgs.setCurrentItem(position);
    }

    @Override
    public RxAppCompatActivity getActivity() {
        return this;
    }

    /**
     * Shows the current page's file in a zoomable view laid over the whole content area, with a
     * default image as placeholder.
     */
    public void showZoomableView() {
        ViewGroup rootLayout = (ViewGroup) findViewById(android.R.id.content);
        // 当前页的图片放进可缩放的视图，铺满页面
        ZoomableImageView zoomableView = new ZoomableImageView(this, rootLayout);
        zoomableView.setImageUrl(imgList.get(vpImgs.getCurrentItem()).getAbsolutePath(), R.drawable.default_image);
        rootLayout.addView(zoomableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.requestFocus(View.FOCUS_DOWN);
    }

    @Override
    public void ShowImage(String fileName) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @OnClick({R.id.account_back, R.id.tv_history_img})
    public void onClick(View view) {
        // Back closes this screen; the history label opens the screenshot list.
        switch (view.getId()) {
            case R.id.account_back:
                finish();
                break;
            case R.id.tv_history_img:
                IntentUtil.toScreenShotListActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void deleteImg(Event.DeleteAllPictureEvent event) {
        // A deletePosition of -1 means nothing to remove; otherwise it is an index into imgList,
        // and the adapter is reset with the shortened list. For example, deleting index 2 of five
        // files leaves four, and the old fourth file becomes page 2.
        if (event.deletePosition != -1) {
            imgList.remove(event.deletePosition);
            vpAdapter.setDatas(imgList, rootLayout);
            vpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 with data moves the pager; a negative position
        // there closes this screen, and 0 is used if the extra is missing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            int position = data.getIntExtra("position", 0);
            if (position < 0) {
                this.finish();
                return;
            }
            vpImgs.setCurrentItem(position);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
