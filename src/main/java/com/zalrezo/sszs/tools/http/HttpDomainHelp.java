/*
 * Holds base URLs for the app's API and the QQ, WeChat and Weibo login hosts.
 */
package com.zalrezo.sszs.tools.http;

/**
 * http请求及地址帮助类
 */
public class HttpDomainHelp {

    /**
     * Read once at class load; a system property overrides the default.
     */
    public static final  String  API_BASE_URL = System.getProperty("sszs.api_base_url", "http://api.example");

    public static final  String  API_QQ_LOGIN_URL = System.getProperty("sszs.api_qq_login_url", "https://graph.qq.com");

    public static final  String  API_WX_LOGIN_URL = System.getProperty("sszs.api_wx_login_url", "https://api.weixin.qq.com");

    public static final  String  API_WEIBO_LOGIN_URL = "https://api.weibo.com";
}
