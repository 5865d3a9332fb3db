/*
 * Defines the ten download task states, each with a fixed int code running from 0 to 9 in
 * declaration order.
 */
package com.beltato.download;

/**
 * 下载状态
 */
public class BaseDownloadStateFactory {

    /**
     * 下载任务的状态，getState() 返回状态本身
     */
    public enum State {
        DOWNLOAD_NEW(0), DOWNLOAD_WAIT(1), DOWNLOAD_CONNECTING(2), DOWNLOADING(3), DOWNLOADED(4),
        DOWNLOAD_PAUSING(5), DOWNLOAD_PAUSED(6), DOWNLOAD_CANCELING(7), DOWNLOAD_FAILED(8), DOWNLOAD_NONE(9);

        private final int intValue;

        State(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }

        /**
         * Returns the same constant it is called on.
         */
        public State getState() {
            return this;
        }
    }

    /**
     * 下载完成状态
     */
    public static State getDownloadedState() {
        // Returns State.DOWNLOADED itself, the state the worker sets on success.
        return State.DOWNLOADED;
    }
}
