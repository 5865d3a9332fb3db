/*
 * Callback with no arguments, signalling that an activity may now be finished.
 */
package com.zalrezo.sszs.listener;

public interface ActivityFinishListener {
    public void canFinishActivity();
}
