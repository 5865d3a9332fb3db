package com.zalrezo.sszs.bean.request;

/**
 * @功能描述: 截图图片信息
 */
public class ScreenShotImgInfo {
}
