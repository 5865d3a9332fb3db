/*
 * Drives the phone-verification step of registration: getVerifyCode asks the server to send an SMS
 * code to the number in the view's phone field and then runs a 60-second countdown on the send
 * button, while verifySMSCode checks the typed code and, on success, opens the reset-password
 * screen with the number and code. Both read their input from the view at call time and report
 * results as toasts. The send button's clickability and the canClick flag are shared by the
 * request callbacks and the countdown, so a new send is possible only after a failure, a refused
 * send or the end of the countdown.
 */
package com.zalrezo.sszs.function.login;

import android.graphics.Color;
import android.os.Handler;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

public class RegisterPresenter implements RegisterContract.Presenter {
    RegisterContract.View view;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        // The Handler is bound to the thread that runs the constructor and is handed to the view;
        // the countdown posts through it so that button updates run on that thread and not on the
        // Timer's.
        handler=new Handler();
        view.addMyHandler(handler);
    }

    Handler handler;
    /**
     * A new Timer replaces this one on each successful send, and its own task cancels it when the
     * countdown reaches zero.
     */
    Timer timer;

    String tel;
    @Override
    public void getVerifyCode() {
        // Disabled before the request so a second tap cannot start another one. onError and a
        // refused send turn the button and canClick back on.
        view.getTvSendVerCode().setClickable(false);
        canClick=false;
        tel = view.getTelEdt().getText().toString().trim();
        try {

            WaitDialog.showDialog(view.getRxActivity());
            // bindToLifecycle ties the request to the activity's lifecycle. The subscriber is raw,
            // so onNext receives an Object and casts it to ResultInfo.
            HttpHelp.getVerifyCode(tel).compose(view.getRxActivity().bindToLifecycle()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    view.getTvSendVerCode().setClickable(true);
                    Log.e("devtag", "onComplete");
                }

                @Override
                public void onError(Throwable e) {
                    WaitDialog.dismissDialog();
                    Log.e("devtag", "onComplete");
                    ToastUtil.showMidToast(view.getRxActivity(), "获取验证码失败");
                    canClick=true;
                    view.getTvSendVerCode().setClickable(true);

                }

                @Override
                public void onNext(Object result) {
                    WaitDialog.dismissDialog();
                        // A refused send (e.g. the number is already registered) shows the server's
                        // ErrorMessage and allows another send.
                        if (!((ResultInfo) result).Success) {
                            ToastUtil.showMidToast(view.getRxActivity(), ((ResultInfo) result).ErrorMessage);
                            canClick=true;
                            return;
                        }
                        ToastUtil.showMidToast(view.getRxActivity(), "已向您的手机发送一条短信验证码，请注意查收 手机收到验证码，短信内容正确");
                        Log.e("devtag", "onNext");
                        // Countdown trace: the first tick, 1 s after scheduling, shows "60s" and
                        // lowers count to 59; the tick at 60 s shows "1s" and lowers it to 0; the
                        // tick at 61 s sees 0, restores the green send label, re-enables the
                        // button and cancels the timer.
                        count = 60;
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask.run executes on the Timer's background thread, so each
                                // tick is re-posted to the handler before it touches any view.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (count == 0) {
                                            view.getTvSendVerCode().setClickable(true);
                                            view.getTvSendVerCode().setTextColor(view.getRxActivity().getResources().getColor(R.color.colorGreen));
                                            view.getTvSendVerCode().setText(R.string.login_code_send);
                                            canClick=true;

                                            timer.cancel();
                                        } else {
                                            // Set again on every tick so the flag stays false for
                                            // the whole countdown.
                                            canClick=false;
                                            view.getTvSendVerCode().setTextColor(Color.parseColor("#cccccc"));//倒计时中样式
                                            view.getTvSendVerCode().setText(count+"s后重试");
                                            count--;
                                        }
                                    }
                                });
                            }
                        };
                        timer.schedule(task, 1000, 1000);//第二个参数为首次执行的延迟时间，也就是1秒后开始执行，第三个参数为定时任务执行的间隔时间1秒（一秒执行一次）

                    }
                }
            );

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMidToast(view.getRxActivity(), "获取验证码失败");
            canClick=true;
            view.getTvSendVerCode().setClickable(true);
        }
    }
    /**
     * Seconds left in the countdown; it is reset to 60 on each successful send and lowered only
     * inside the posted tick.
     */
    int count = 60;
    TimerTask task;
    /**
     * True when a new code request is allowed. It is false from the tap until an error, a refused
     * send or the end of the countdown.
     */
    public boolean canClick = true;

    /**
     * Lets other code check whether a new send is currently allowed.
     */
    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public void verifySMSCode() {
        // Declared final so the anonymous subscriber can pass the code on when verification
        // succeeds.
        final  String verifyCode= view.getEtVerifyCode().getText().toString().trim();
        // The number is read again here rather than reused from getVerifyCode, so whatever the
        // field holds now is what gets checked.
        tel = view.getTelEdt().getText().toString().trim();
        try {
            HttpHelp.verifySMSVerifyCode(tel, verifyCode).compose(view.getRxActivity().<ResultInfo>bindToLifecycle()).subscribe(new Subscriber<ResultInfo>() {
                @Override
                public void onCompleted() {
                    Log.e("devtag", "onComplete");
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("devtag", "err");
                    ToastUtil.showMidToast(view.getRxActivity(), "验证失败");
                }

                @Override
                public void onNext(ResultInfo result) {
                    // On success the number and code go to the reset-password screen together with
                    // the argument 1; a failed check shows the server's ErrorMessage and leaves
                    // the user on this screen.
                    if (result.Success) {
                        IntentUtil.toResetPasswordActivity(view.getRxActivity(), 1,tel,verifyCode);
                    }
                    else {
                        ToastUtil.showMidToast(view.getRxActivity(), result.ErrorMessage);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMidToast(view.getRxActivity(), "验证失败");
        }
    }

}
