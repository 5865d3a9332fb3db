/*
 * Callback that receives the list position of an account to delete.
 */
package com.zalrezo.sszs.function.account;

public interface DeleteAccountCallBack {

    void toDelete(int position);

}
