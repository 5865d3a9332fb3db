package com.zalrezo.sszs.bean;

/**
 * 用户信息父类
 */
public class BaseUserInfo {
}
