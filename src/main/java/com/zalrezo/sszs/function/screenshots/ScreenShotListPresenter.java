/*
 * Satisfies ScreenShotContract.Presenter with subscribe and unsubscribe methods that do nothing.
 */
package com.zalrezo.sszs.function.screenshots;

public class ScreenShotListPresenter implements ScreenShotContract.Presenter {
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
