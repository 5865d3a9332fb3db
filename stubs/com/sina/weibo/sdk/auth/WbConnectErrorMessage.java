/*
 * Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.WbConnectErrorMessage): the error
 * handed to WbAuthListener.onFailure.
 */
package com.sina.weibo.sdk.auth;

/**
 * Empty here; the SDK's class holds an error code and message.
 */
public class WbConnectErrorMessage {
}
