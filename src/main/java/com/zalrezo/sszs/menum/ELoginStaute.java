/*
 * States a login attempt can be reported in: none, started, success, failure or cancelled.
 */
package com.zalrezo.sszs.menum;

public enum ELoginStaute {
    E_NONE, E_START, E_SUCCESS, E_FAILD, E_CANCEL
}
