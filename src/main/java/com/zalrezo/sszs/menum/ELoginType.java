/*
 * Kinds of login: none, third-party, account, automatic and visitor.
 */
package com.zalrezo.sszs.menum;

public enum ELoginType {
    E_NONE,
    E_THIRD,
    E_ACCOUNT,
    E_AUTO,
    E_VISTOR
}
