package com.zalrezo.sszs.bean;

/**
 * 测试接口返回
 */
public class Test {
}
