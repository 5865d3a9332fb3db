/*
 * Drives the left drawer menu: it shows the logged-in user name, two settings toggles and the app
 * version. Taps become settings changes, navigation, a remote turn-off event or a logout.
 * onCreateView registers with EventBus, builds the presenter, binds the views and fills them;
 * onDestroyView unbinds and unregisters, so the subscription lives exactly as long as the view. An
 * account-refresh event reruns setAccount. Several entries cast the host to MainActivity to close
 * the drawer, so the fragment must be hosted there.
 */
package com.zalrezo.sszs.function.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.hx.Hx;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.ConfigManager;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.SendMsgUtil;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.widget.activity.manager.HandlerManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings({"ConstantConditions", "unused"})
public class SlideFragment extends Fragment implements SlideFragmentContract.View {
    // Created anew in each onCreateView with the fragment and its host activity.
    public SlideFragmentContract.Presenter presenter;

    @Bind(R.id.update_version)
    RelativeLayout updateVersion;
    @Bind(R.id.frangment_slide_menu_feedback)
    RelativeLayout frangmentSlideMenuFeedback;
    @Bind(R.id.rl_logout)
    RelativeLayout rlLogout;
    @Bind(R.id.show_account)
    TextView showAccount;
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;
    @Bind(R.id.wifi_on_off)
    CheckBox wifiOnOff;
    @Bind(R.id.notification_on_off)
    CheckBox notificaitonOnOff;
    @Bind(R.id.tv_remote_turn_off)
    TextView tvRemoteTurnOff;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Bind(R.id.rl_game_screen)
    RelativeLayout rlGameScreen;
    @Bind(R.id.rl_changeable_menu)
    RelativeLayout rlChangeableMenu;
    Handler handler;
    private HandlerManager mHandlerManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        View root = inflater.inflate(R.layout.fragment_slide_menu_layout, container, false);
        presenter = new SlideFragmentPresenter(this, getActivity());
        ButterKnife.bind(this, root);
        // Request code 0 is used at view creation, while a tap on the update entry passes 1, so
        // the two queries reach the presenter with different codes.
        presenter.getversion(0);
        handler = new Handler();
        mHandlerManager = new HandlerManager();
        mHandlerManager.addHandler(handler);
        // Must come after ButterKnife.bind, because it writes into the bound views.
        setAccount();
        return root;
    }

    // With the default mode of @Subscribe the handler runs on the posting thread, and it touches
    // views, so FrashAccount must be posted from the main thread.
    @Subscribe
    public void refreshPage(Event.FrashAccount event) {
        setAccount();
    }

    // Reads the user name from LoginMagaer, both toggles from ConfigManager and the version name
    // from the package, so the menu shows stored state rather than earlier taps.
    public void setAccount() {
        showAccount.setText(LoginMagaer.getInstance().getmUserInfo().UserName);
        wifiOnOff.setChecked(ConfigManager.getInstance().isOnlyWifiOpen());
        notificaitonOnOff.setChecked(ConfigManager.getInstance().isNotifycationOpen());
        tvVersion.setText(Util.getPackageVersionName(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.update_version, R.id.rl_account, R.id.notification_on_off, R.id.wifi_on_off, R.id.tv_remote_turn_off, R.id.rl_game_screen, R.id.frangment_slide_menu_feedback, R.id.rl_logout, R.id.rl_changeable_menu})
    public void onClick(final View view) {
        switch (view.getId()) {
            // Closes the drawer through MainActivity before the version query; the cast throws
            // ClassCastException if another activity hosts the fragment.
            case R.id.update_version:
                ((MainActivity) this.getActivity()).clostleft();
                presenter.getversion(1);
                break;
            case R.id.rl_account:
                ((MainActivity) this.getActivity()).clostleft();
                IntentUtil.toAccountActivity(getActivity());
                break;
            case R.id.notification_on_off:
                // The stored setting follows the box after the tap: ticking it opens
                // notifications, and unticking it closes them.
                if (notificaitonOnOff.isChecked()) {
                    ConfigManager.getInstance().openNotifycation();
                } else {
                    ConfigManager.getInstance().closeNotifycation();
                }
                break;
            case R.id.wifi_on_off:
                if (wifiOnOff.isChecked()) {
                    ConfigManager.getInstance().openOnlyWifi();
                } else {
                    ConfigManager.getInstance().closeOnlyWifi();
                }
                break;

            case R.id.tv_remote_turn_off:
                // Nothing is sent until the user confirms; the positive button posts RemoteTurnOff
                // for whichever EventBus subscriber handles it.
                new AlertDialog.Builder(getContext()).setTitle("远程关机").setMessage("确定要关闭远程电脑吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new Event.RemoteTurnOff());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;

            case R.id.rl_game_screen:
                IntentUtil.toScreenShotListActivity(getActivity());
                break;
            case R.id.frangment_slide_menu_feedback:
                IntentUtil.toFeedBackActivity(getActivity());
                break;
            case R.id.rl_logout:
                // Sends the exit command right away and delays the local logout by 500 ms.
                SendMsgUtil.sendMsg(EIMCommandId.APPExist.getValue());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginMagaer.getInstance().loginOut();
                        // Failures of the Hx logout are swallowed, so navigation to the login
                        // screen still happens.
                        try {
                            if (Hx.getInstance().isLoginedBefor()) {
                                Hx.getInstance().logout();
                            }
                        } catch (Exception e) {

                        }
                        // Uses the clicked view's context, which is still held after the fragment
                        // detaches; finish only runs if the fragment still has an activity.
                        IntentUtil.toLoginActivity(view.getContext());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 500);
                break;
        }
    }

    @Override
    public RxAppCompatActivity getRxCompatActivity() {
        // The cast assumes the host extends RxAppCompatActivity; it yields null while the fragment
        // is detached.
        return (RxAppCompatActivity) getActivity();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }
}
