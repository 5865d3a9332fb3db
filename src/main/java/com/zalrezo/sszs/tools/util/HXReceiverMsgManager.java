/*
 * Holds one Hyphenate message listener that hands the text of each incoming chat message to
 * MsgUtil.dealMsg for decoding and dispatch. addMessageListener and removeMessageListener register
 * and unregister that same listener object with the chat manager. Only received messages are
 * handled; the command, read, delivered and changed callbacks do nothing.
 */
package com.zalrezo.sszs.tools.util;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class HXReceiverMsgManager
{

    private static HXReceiverMsgManager instance;

    private HXReceiverMsgManager()
    {
    }

    public static HXReceiverMsgManager getInstance()
    {

        if (instance == null)
        {
            synchronized (HXReceiverMsgManager.class)
            {
                if (instance == null)
                {
                    instance = new HXReceiverMsgManager();
                }
            }
        }
        return instance;
    }

    /**
     * Kept in a single field so that removeMessageListener passes the exact instance that was
     * added.
     */
    EMMessageListener msgListener = new EMMessageListener()
    {

        @Override
        public void onMessageReceived(List<EMMessage> messages)
        {
            if (messages != null && messages.size() > 0)
            {
                for (EMMessage m : messages)
                {
                    // Each body is cast to a text body, so every message reaching here is expected
                    // to be text; any other body type makes the cast throw.
                    String content = ((EMTextMessageBody) m.getBody()).getMessage();
                    MsgUtil.dealMsg(content);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages)
        {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages)
        {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message)
        {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change)
        {

        }
    };

    public void addMessageListener()
    {
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    public void removeMessageListener()
    {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }
}
