/*
 * Shared entry point that hands raw message strings to a fixed pool of ten threads, each wrapped
 * in a task together with one MsgHandlerProxy. Handlers bound or unbound here pass through to that
 * proxy, and timestamp checks go to a MsgTimeFilterModel whose server-time polling starts in the
 * constructor.
 */
package com.zalrezo.sszs.tools.im;

import com.zalrezo.sszs.tools.im.inf.IMsgBHandler;
import com.zalrezo.sszs.tools.im.inf.IMsgFilterModel;
import com.zalrezo.sszs.tools.im.inf.IMsgHandler;
import com.zalrezo.sszs.tools.im.my.YXRoomMyMsgTask;
import com.zalrezo.sszs.tools.im.wss.WSSMsgTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MsgHandlerManager implements IMsgBHandler {
    private static volatile MsgHandlerManager manager;
    public static MsgHandlerManager getInstance() {

        MsgHandlerManager sManager = manager;
        if (sManager == null) {
            synchronized (MsgHandlerManager.class) {
                sManager = manager;
                if (sManager == null) {
                    sManager = new MsgHandlerManager();
                    manager = sManager;
                }
            }
        }

        return sManager;
    }

    private IMsgFilterModel msgFilterModel;
    private MsgTimeFilterModel msgTimeFilterModel;

    private MsgHandlerProxy msgHandler;

    /**
     * With ten worker threads, several messages can be processed at once and may finish out of
     * order.
     */
    private ExecutorService fixedThreadPool;


    private MsgHandlerManager() {
        msgFilterModel = new MsgFilterModel();
        msgHandler = new MsgHandlerProxy();
        fixedThreadPool = Executors.newFixedThreadPool(10);
        msgTimeFilterModel = new MsgTimeFilterModel();
        msgTimeFilterModel.getWebTimeTask();

    }

    public void init() {

    }
    public void handlerWSSMsg(String msg) {
        fixedThreadPool.execute(new WSSMsgTask(msg,msgHandler));

    }
    public void handlerMyRoomMsg(String msg) {
        fixedThreadPool.execute(new YXRoomMyMsgTask(msg,msgHandler));

    }



    @Override
    public void binderIMsgHandler(IMsgHandler iMsgHandler) {
        msgHandler.binderIMsgHandler(iMsgHandler);

    }

    @Override
    public void unBinderIMsgHandler( IMsgHandler iMsgHandler) {
        // Passes null to the proxy whatever handler is given, which leaves the proxy with no
        // handler bound.
        msgHandler.unBinderIMsgHandler(null);

    }

    private boolean isMsgFilterEd(String msgId) {
        return msgFilterModel.isMsgFilterEd(msgId);

    }
    //判断时间戳是否超时
    public boolean isTimeOut(long time) {
        // Expects a time in seconds; MsgTimeFilterModel compares it with its estimate of server
        // time.
        return msgTimeFilterModel.isTimeOut(time);

    }

}
