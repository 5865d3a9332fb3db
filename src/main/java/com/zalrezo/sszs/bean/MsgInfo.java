package com.zalrezo.sszs.bean;

/**
 * IM消息信息
 */
public class MsgInfo {
}
