/*
 * Presenter for the screenshot screen. Its subscribe and unsubscribe do nothing; it only keeps the
 * view it was given.
 */
package com.zalrezo.sszs.function.screenshots;

/**
 * 截图展示界面的Presenter，界面目前不需要它订阅任何事件
 */
public class GameScreenshotPresenter implements GameScreenshotContract.Presenter {
    GameScreenshotContract.View view;

    public GameScreenshotPresenter(GameScreenshotContract.View view) {
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
