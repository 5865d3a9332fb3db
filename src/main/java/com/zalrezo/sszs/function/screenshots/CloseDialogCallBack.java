/*
 * Lets the download button close its hosting dialog after saving or finding an image.
 */
package com.zalrezo.sszs.function.screenshots;

public interface CloseDialogCallBack {
    void closeDialog();
}
