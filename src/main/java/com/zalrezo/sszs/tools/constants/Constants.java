/*
 * Holds shared storage paths and the names of preference keys. Each path is built once, when the
 * class loads, from the external storage directory and ends with a separator, so a file name can
 * be appended directly.
 */
package com.zalrezo.sszs.tools.constants;

import android.os.Environment;

import java.io.File;

public class Constants {
    public static final String SDCRAD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "zsapk" + File.separatorChar;
    public static final String SDCRAD_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "zsimages" + File.separatorChar;
    /**
     * Nests under the image directory, for example <storage>/zsimages/screenShot/.
     */
    public static final String SCREEN_SHOT_PHOTO_PATH = SDCRAD_IMAGE_PATH + "screenShot" + File.separator;

    /**
     * 消息推送加密的key
     */
    public static String key = "";

    public static final String SHAREP_USER_KEY = "sharep_user_key";

    public static final String SHAREP_WIFI_KEY = "sharep_wifi_key";

    public static final String SHAREP_IS_NEED_SHOW_WIFI_DIALOG_KEY = "sharep_show_wifi_dialog_key";

    public static final String SHAREP_ISNOTIFYCATION_KEY = "sharep_notification_key";

    public static final String SHAREP_USER_ACCOUNT = "sharep_user_z";

    public static final String P_VAYLE = "P_VAYLE";

    /**
     * Codes that tell a password screen whether it is registering or resetting. Fields of an
     * interface are implicitly static final ints.
     */
    public interface SetPwdType {
        int REGISTER = 1;//注册
        int RESETPWD = 2;//忘记密码,重置密码
    }
}
