/*
 * Enumerates the available login channels.
 */
package com.zalrezo.sszs.menum;

public enum ELogin {
    E_SINA, E_WEIXI, E_QQ
}
