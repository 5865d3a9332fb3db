/*
 * Carries a server error code together with its message as an unchecked exception.
 */
package com.zalrezo.core.http;

/**
 * 接口返回的业务错误，code为服务端的ErrorCode
 * <p>
 * Unchecked, so a Retrofit converter can throw it; it reaches the subscriber's onError.
 */
public class ApiThrowable extends RuntimeException {

    public int code;

    public ApiThrowable(int code, String message) {
        super(message);
        this.code = code;
    }
}
