/*
 * Generic wrapper for a backend reply: a success flag, a payload of type T and an error message.
 */
package com.zalrezo.sszs.bean.response;

/**
 * 后台接口的统一返回
 */
public class ResultInfo<T> {

    public boolean Success;
    public T Data;
    public String ErrorMessage;
}
