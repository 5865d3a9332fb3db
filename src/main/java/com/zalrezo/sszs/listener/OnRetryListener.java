/*
 * Callback with no arguments, used to trigger a retry.
 */
package com.zalrezo.sszs.listener;

public interface OnRetryListener {
    void onRetry();
}
