/*
 * Stand-in for the QQ sign-in SDK's com.tencent.open.utils.HttpUtils: only its two exception
 * types, named by IRequestListener.
 */
package com.tencent.open.utils;

public class HttpUtils {

    /** 无网络 */
    public static class NetworkUnavailableException extends Exception {
    }

    /** HTTP状态码错误 */
    public static class HttpStatusException extends Exception {
    }
}
