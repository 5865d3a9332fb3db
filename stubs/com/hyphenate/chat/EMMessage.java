/*
 * Stand-in for the Easemob IM SDK (com.hyphenate, hyphenate-chat 3.x): not served here, as the
 * registry's AAR needs Android-only native libraries and Easemob's cloud. Plain and in-process:
 * a text message to one user.
 */
package com.hyphenate.chat;

public class EMMessage {

    public enum ChatType {
        Chat
    }

    private final EMTextMessageBody body;
    private final String to;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(EMTextMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    /**
     * @param content 文本内容
     * @param to      接收方的环信用户名
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), to);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
