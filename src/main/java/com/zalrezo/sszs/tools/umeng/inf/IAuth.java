/*
 * Contract for starting an authorization flow; BaseAuth implements it by showing a wait dialog.
 */
package com.zalrezo.sszs.tools.umeng.inf;

public interface IAuth
{
    public void auth();
}
