/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the platform type of
 * UMAuthListener. The app names no platform, so the stand-in lists none.
 */
package com.umeng.socialize.bean;

/**
 * This enum declares no constants in this stub, unlike Umeng's SHARE_MEDIA, which lists platforms
 * such as QQ, WEIXIN and SINA.
 */
public enum SHARE_MEDIA {
}
