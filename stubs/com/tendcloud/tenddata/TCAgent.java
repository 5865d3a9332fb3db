/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent): takes the app's page
 * and event reports and sends nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {

    /** 页面开始 */
    public static void onPageStart(Context context, String pageName) {
    }

    /** 页面结束 */
    public static void onPageEnd(Context context, String pageName) {
    }

    /** 自定义事件 */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, ?> map) {
    }
}
