/*
 * Server side of the find-password flow. getVerifyCode requests an SMS code and, on success,
 * starts a once-per-second countdown on the send-code text. verifySMSCode checks the entered code
 * and opens the reset screen. Both methods read the phone number from the view and bind their
 * requests to the activity lifecycle. canClick is shared with the activity's onClick and gates new
 * sends, and the activity's onDestroy reads timer to stop the countdown.
 */
package com.zalrezo.sszs.function.login;

import android.graphics.Color;
import android.os.Handler;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

public class FindPasswordPresenter implements FindPasswordContract.Presenter {
    FindPasswordContract.View view;
    Handler handler;
    TimerTask task;
    Timer timer;

    /**
     * Set to false when a send starts. It returns to true on error, on a refused send or when the
     * countdown reaches zero.
     */
    public boolean canClick = true;
    String tel;

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public FindPasswordPresenter(FindPasswordContract.View view) {
        this.view = view;
        // The Handler belongs to the thread running this constructor, which is the activity's
        // onCreate, so posted ticks run on that thread and can update views.
        handler = new Handler();
        view.addMyHandler(handler);
    }

    /**
     * Seconds left in the countdown; each successful send resets it to 60 and every tick lowers it
     * by one.
     */
    int count = 60;

    @Override
    public void getVerifyCode() {
        // Both guards drop before the request so a second tap cannot send again. onError and a
        // refused send restore both, but onCompleted restores only clickability.
        view.getTvSendVerCode().setClickable(false);
        canClick = false;
        // The number is trimmed so surrounding spaces are not sent, and tel is overwritten again
        // by verifySMSCode.
        tel = view.getTelEdt().getText().toString().trim();
        try {
            // bindToLifecycle unsubscribes at the matching lifecycle end of the activity, so
            // callbacks stop once that point is reached.
            HttpHelp.getPassWordVerifyCode(tel).compose(view.getRxActivity().bindToLifecycle()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    view.getTvSendVerCode().setClickable(true);
                    Log.e("wulianshu", "onComplete");
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("wulianshu", "onComplete");
                    ToastUtil.showMidToast(view.getRxActivity(), "获取验证码失败");
                    canClick = true;
                    view.getTvSendVerCode().setClickable(true);
                }

                @Override
                public void onNext(Object o) {
                    // A refused send (e.g. the number is not registered) shows the server's
                    // ErrorMessage and allows another send.
                    if (!((ResultInfo) o).Success) {
                        ToastUtil.showMidToast(view.getRxActivity(), ((ResultInfo) o).ErrorMessage);
                        canClick = true;
                        return;
                    }
                    ToastUtil.showMidToast(view.getRxActivity(), "已向您的手机发送一条短信验证码，请注意查收 手机收到验证码，短信内容正确");
                    Log.e("wulianshu", "onNext");
                    count = 60;
                    // Each successful send creates a new Timer that replaces this field, so
                    // onDestroy cancels only the latest one.
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            // Timer runs its task on its own background thread, so each tick is
                            // posted to handler to update the text view on the Handler's thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The first tick comes 1 s after success and shows "60s", so
                                    // the text counts from 60 down to 1. At 61 s count is 0, and
                                    // this branch restores the green colour, the send label and
                                    // canClick, then stops the timer.
                                    if (count == 0) {
                                        view.getTvSendVerCode().setClickable(true);
                                        view.getTvSendVerCode().setTextColor(view.getRxActivity().getResources().getColor(R.color.colorGreen));
                                        view.getTvSendVerCode().setText(R.string.login_code_send);
                                        canClick = true;
                                        timer.cancel();
                                    } else {
                                        // Set again on every tick, so canClick stays false for the
                                        // whole countdown.
                                        canClick = false;
                                        view.getTvSendVerCode().setTextColor(Color.parseColor("#cccccc"));
                                        view.getTvSendVerCode().setText(count + "s后重试");
                                        count--;
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(task, 1000, 1000);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing to the request, and restores
            // both guards the same way onError does.
            e.printStackTrace();
            ToastUtil.showMidToast(view.getRxActivity(), "获取验证码失败");
            canClick = true;
            view.getTvSendVerCode().setClickable(true);
        }
    }

    @Override
    public void verifySMSCode() {
        // The code and number are read once here; verCode is final so the callback passes exactly
        // this value to the reset screen.
        final String verCode = view.getEtVerifyCode().getText().toString().trim();
        tel = view.getTelEdt().getText().toString().trim();
        try {
            HttpHelp.verifyPassWordSMSVerifyCode(tel, verCode).compose(view.getRxActivity().bindToLifecycle()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    Log.e("wulianshu", "onComplete");
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows a generic toast; this method sets no guard, so
                    // next can be pressed again.
                    Log.e("wulianshu", "err");
                    ToastUtil.showMidToast(view.getRxActivity(), "验证失败");
                }

                @Override
                public void onNext(Object o) {
                    // Only a successful result passes 2, the phone number and the code to the reset
                    // screen. Otherwise the server's ErrorMessage is shown.
                    if (((ResultInfo) o).Success) {
                        IntentUtil.toResetPasswordActivity(view.getRxActivity(), 2, tel, verCode);
                    } else {
                        ToastUtil.showMidToast(view.getRxActivity(), ((ResultInfo) o).ErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while the request is built or subscribed get the same toast as
            // onError.
            e.printStackTrace();
            ToastUtil.showMidToast(view.getRxActivity(), "验证失败");
        }
    }
}
