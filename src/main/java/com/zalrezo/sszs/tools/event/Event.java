/*
 * Groups the app's event types as static nested classes, passed between components by type.
 * Classes without fields are pure signals, where only the type carries meaning. The others carry
 * their payload in public mutable fields set by the constructor. ImgDownloadEvent, for example, is
 * posted on the default EventBus by the image download callback with either a local path or null.
 */
package com.zalrezo.sszs.tools.event;

import com.zalrezo.sszs.menum.ELoginStaute;
import com.zalrezo.sszs.menum.ELoginType;
import com.zalrezo.sszs.menum.EScreenShotType;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件类
 */
public class Event {

    /**
     * 登陆
     */
    public static class LoginResultEvent {
        public ELoginStaute loginStaute;
        /**
         * Left null by the one-argument constructor, so handlers must not assume a login type is
         * present.
         */
        public ELoginType loginType;

        public LoginResultEvent(ELoginStaute resultType) {
            loginStaute = resultType;
        }

        public LoginResultEvent(ELoginStaute resultType, ELoginType loginType) {
            loginStaute = resultType;
            this.loginType = loginType;
        }
    }

    /**
     * 刷新用户数据
     */
    public static class FrashAccount {
    }

    /**
     * 收到IM消息事件
     */
    public static class IMMsgEvent {
        /**
         * Holds a response wrapper whose content is a list of IM responses, stored as given.
         */
        public MessgeContentResponseInfo<List<IMResponseInfo>> msgInfo;

        public IMMsgEvent(MessgeContentResponseInfo<List<IMResponseInfo>> msgInfo) {
            this.msgInfo = msgInfo;
        }
    }

    /**
     * Websocket链接状态事件
     */
    public static class WebSocketConnetedStateEvent {
        public boolean isConnectSuccess = true;

        public WebSocketConnetedStateEvent(boolean isConnectSuccess) {
            this.isConnectSuccess = isConnectSuccess;
        }
    }

    /**
     * 消息推送唤醒APP成功
     */
    public static class RefreshPageEvent {
    }

    /**
     * 截图,涂鸦
     */
    public static class ScreenShotCutEvent {
    }

    /**
     * 涂鸦,点击图片,选中
     */
    public static class ScreenShotEvent {
        /**
         * Holds the int code from EScreenShotType, not the enum itself.
         */
        public int type = EScreenShotType.PNG.getIntValue();

        public ScreenShotEvent(int type) {
            this.type = type;
        }
    }

    /**
     * 涂鸦,点击GIF,
     */
    public static class ScreenShotGifEvent {
    }

    public static class RestartToolEvent {
    }

    /**
     * 涂鸦,长按图片,删除所有
     */
    public static class DeleteAllPictureEvent {
        /**
         * Set from the constructor argument.
         */
        public int deletePosition = -1;

        public DeleteAllPictureEvent(int deletePosition) {
            this.deletePosition = deletePosition;
        }
    }

    /**
     * 游戏
     */
    public static class GameSettingEvent {
    }

    /**
     * PC端远程关机
     */
    public static class RemoteTurnOff {
    }

    public static class HxLoginAnotherDeviceEvent {
    }

    /**
     * 重启PC端的应用程序
     */
    public static class RestartPCApplication {
    }

    /**
     * 用户在别的地方登录的,下线重新登陆广播事件
     */
    public static class HxLoginedEvent {
    }

    /**
     * 更新我的游戏的列表
     */
    public static class MainGameListChangedEvent {
        /**
         * The constructor stores the caller's list itself, so later changes the poster makes to
         * that list are seen by handlers.
         */
        public ArrayList<IMResponseInfo> gameList;

        public MainGameListChangedEvent(ArrayList<IMResponseInfo> gameList) {
            this.gameList = gameList;
        }
    }

    /**
     * 心跳请求失败并且两次超时
     */
    public static class HeartBeatNetEerr {
    }

    /**
     * PC端退出
     */
    public static class PCExist {
    }

    /**
     * 关闭单个Tab页
     */
    public static class CloseSingleTabEvent {
        /**
         * Identifies the tab to close and is set from the constructor argument.
         */
        public int id = 0;

        public CloseSingleTabEvent(int id) {
            this.id = id;
        }
    }

    /**
     * 应用退出
     */
    public static class AppExitEvent {
    }

    /**
     * 每三分钟向PC端发送消息
     */
    public static class ThreeMinutePeriodEvent {
    }

    /**
     * 收藏游戏
     */
    public static class ToMyGameEvent {
    }

    /**
     * 图片下载结果
     */
    public static class ImgDownloadEvent {
        public String localPath;
        /**
         * When false, localPath is null, as posted by the image download callback on failure.
         */
        public boolean isSuccess;

        public ImgDownloadEvent(String localPath, boolean isSuccess) {
            this.localPath = localPath;
            this.isSuccess = isSuccess;
        }
    }

    /**
     * 截屏列表中,图片被点击的事件
     */
    public static class ScreenShotImgItemClickEvent {
        /**
         * Index of the clicked item in the screenshot list.
         */
        public int position = 0;

        public ScreenShotImgItemClickEvent(int position) {
            this.position = position;
        }

    }

    /**
     * 收藏游戏
     */
    public static class AddMyGameSuccessEvent {
    }

    /**
     * PC端登录成功
     */
    public static class PcLoginSuccessEvnet {
    }

    /**
     * 微信、微博授权成功，带第三方的用户id去后台登录
     */
    public static class ThirdAuthSuccessEvent {
        /**
         * A plain int code, not an ELogin value; all three fields are stored as given, without
         * null checks.
         */
        public int connectType;
        public String openId;
        public String uid;

        public ThirdAuthSuccessEvent(int connectType, String openId, String uid) {
            this.connectType = connectType;
            this.openId = openId;
            this.uid = uid;
        }
    }
}
