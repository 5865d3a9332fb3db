/*
 * Keeps one websocket connection for the logged-in user and reconnects it after errors.
 * connectOpen builds a signed URL and starts an AsyncHttpClient connection on an io thread. On
 * success, connectSuccess takes over the new socket and routes incoming text to WSReceiveHelp. An
 * error close calls connectReset, which posts message 1 to mHandler after five seconds, and
 * handling that message calls connectOpen again. connectOpen and connectSuccess both begin with
 * connectClose, so only the newest attempt and socket stay live.
 */
package com.zalrezo.sszs.tools.websocket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalrezo.sszs.bean.BaseUserInfo;
import com.zalrezo.sszs.menum.EClientType;
import com.zalrezo.sszs.menum.ESourceDevice;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.CLog;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.tools.websocket.bean.request.ConnectRequestInfo;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * websocket管理类
 */
public class WebsocketManager implements IWebsocket {
    private final static String TAG = "WebsocketManager";
    /**
     * Holds the pending connect job so connectClose can cancel it.
     */
    private Subscription mSubscription;
    /**
     * Set only in connectSuccess; until then, sendMsg drops messages.
     */
    private WebSocket mWebSocket;
    /**
     * 重连时间
     */
    private static final int RE_CONNECT_TIME = 5 * 1000;
    /**
     * 最大连接次数
     */
    private static final int RE_CONNECT_MAX_COUNT = 1000;
    /**
     * 用于重连
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler runs this on the looper of the thread that first called
            // getInstance. Message 1 is posted by connectReset and removed by connectClose.
            if (msg.what == 1) {
                connectOpen();
            }

        }
    };
    /**
     * Incremented in connectReset and not reset anywhere in this class, so the limit counts
     * reconnects over the singleton's whole life.
     */
    private int reConnectCount = 0;
    /**
     * The callback of the newest attempt. connectClose flags it as closed and drops it, so a late
     * result from an abandoned attempt is ignored.
     */
    private MyWebSocketConnectCallback myWebSocketConnectCallback;

    private WebsocketManager() {
    }

    /**
     * Double-checked locking on the volatile manager field. The local copy keeps the common path
     * to a single volatile read.
     */
    public static WebsocketManager getInstance() {
        WebsocketManager sManager = manager;
        if (sManager == null) {
            synchronized (WebsocketManager.class) {
                sManager = manager;
                if (sManager == null) {
                    manager = sManager = new WebsocketManager();
                }
            }
        }

        return sManager;
    }


    @Override
    public void connectOpen() {
        connectClose();
        // getUrl() runs at once on the calling thread, because just() takes a value. Only the
        // connect call moves to an io thread, and the isLogin check there decides whether to
        // connect.
        mSubscription = Observable.just(getUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        if (LoginMagaer.getInstance().isLogin()) {
                            try {
                                myWebSocketConnectCallback = new MyWebSocketConnectCallback();
                                AsyncHttpClient.getDefaultInstance().websocket(url, "", myWebSocketConnectCallback);
                                Log.e("wulianshu", "Connect WebSocket");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void connectClose() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        if (mWebSocket != null) {
            CLog.e(TAG, "close");
            mWebSocket.end();
            mWebSocket.close();
        }
        if (myWebSocketConnectCallback != null) {
            // Marks the in-flight attempt as abandoned, so its onCompleted will then do nothing.
            myWebSocketConnectCallback.setClose(true);
            myWebSocketConnectCallback = null;
        }
    }

    @Override
    public void sendMsg(String sendMsg) {
        // Before the first successful connection, messages are dropped without error.
        if (mWebSocket != null) {
            CLog.e(TAG, "send=" + sendMsg);
            mWebSocket.send(sendMsg);
        }
    }

    private String getUrl(BaseUserInfo userInfo) throws Exception {
        return "";
    }

    /**
     * 生成带签名的连接地址
     */
    private String getUrl() {
        String url = "";
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            return url;
        }
        ConnectRequestInfo connectRequestInfo = new ConnectRequestInfo();
        connectRequestInfo.token = LoginMagaer.getInstance().getmUserInfo().Token;
        Log.e("websocket", "Connect Token");
        // The expiry field holds the current time in whole seconds; for example, 12345678 ms
        // becomes 12345.
        connectRequestInfo.requestexpiretimets = "" + System.currentTimeMillis() / 1000L;
        connectRequestInfo.clientip = Util.getHostIP();
        connectRequestInfo.clienttype = "" + EClientType.Android.getIntValue();
        connectRequestInfo.sourcedevice = "" + ESourceDevice.App.getIntValue();
        connectRequestInfo.sourcedeviceidentity = Util.getIMEI();
        String json = "";
        try {
            json = connectRequestInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A random value from 0 to 7 that is passed to getSign and also sent in the query as R.
        int sign = new Random().nextInt(8);
        String signData = "";
        try {
            signData = connectRequestInfo.getSign(json, sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String signStr = "";
        String jsonStr = "";
        try {
            // Both values are URL-encoded as UTF-8 so that JSON characters such as braces and
            // quotes survive in the query string.
            signStr = URLEncoder.encode(signData, "utf-8");
            jsonStr = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For R 3 the result reads WebSocketApiUrl?R=3&Data=<encoded JSON>&Sign=<encoded
        // signature>.
        url = LoginMagaer.getInstance().getmUserInfo().Config.WebSocketApiUrl + "?R=" + sign + "&Data=" + jsonStr +
                "&Sign=" + signStr;
        return url;
    }

    /**
     * 连接成功处理
     */
    private void connectSuccess(WebSocket webSocket) {
        Log.e("wulianshu", "websocket Connected Success");
        // Clears the previous socket, any pending jobs and the current attempt's callback before
        // adopting the new socket.
        connectClose();
        mWebSocket = webSocket;
        mWebSocket.setClosedCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                // Only a close with an exception schedules a reconnect. A clean close leaves the
                // manager idle until connectOpen is called.
                if (e != null) {
                    e.printStackTrace();
                    connectReset();
                }
            }
        });

        mWebSocket.setEndCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
                CLog.e(TAG, "setEndCallback=");
            }
        });

        mWebSocket.setStringCallback(new WebSocket.StringCallback() {
            @Override
            public void onStringAvailable(String s) {
                CLog.e(TAG, "onStringAvailable=" + s);
                WSReceiveHelp wsReceiveHelp = new WSReceiveHelp();
                wsReceiveHelp.wsMsgReceive(s);
            }
        });

        mWebSocket.setDataCallback(new DataCallback() {
            @Override
            public void onDataAvailable(DataEmitter dataEmitter, ByteBufferList byteBufferList) {
                // Binary frames are only logged and otherwise discarded.
                CLog.e(TAG, "onDataAvailable=" + "I got some bytes!");
            }
        });
    }

    private void connectReset() {
        // The check comes before the increment, so reconnects are scheduled at counts 0 through
        // 1000, which is 1001 in all. With no logged-in user the count still rises, but nothing is
        // posted.
        if (reConnectCount <= RE_CONNECT_MAX_COUNT) {
            reConnectCount++;
            if (LoginMagaer.getInstance().isLogin()) {
                mHandler.sendEmptyMessageDelayed(1, RE_CONNECT_TIME);
            }
        }
    }

    private class MyWebSocketConnectCallback implements AsyncHttpClient.WebSocketConnectCallback {
        private boolean isClose;

        public MyWebSocketConnectCallback() {
        }

        public void setClose(boolean close) {
            isClose = close;
        }

        @Override
        public void onCompleted(Exception e, WebSocket webSocket) {
            Log.e("wulianshu", "websocket CallBack");
            // Results of attempts that connectClose abandoned are ignored. A failed live attempt
            // is only printed and schedules no reconnect.
            if (!isClose) {
                if (e != null) {
                    e.printStackTrace();
                } else {
                    connectSuccess(webSocket);
                }
            }
        }
    }

    private static volatile WebsocketManager manager;
}
