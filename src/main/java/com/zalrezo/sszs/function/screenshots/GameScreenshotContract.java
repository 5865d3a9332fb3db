/*
 * MVP contract for the screenshot viewer: the view shows an image by file name and exposes its
 * activity; the presenter adds nothing.
 */
package com.zalrezo.sszs.function.screenshots;

import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class GameScreenshotContract {
    public interface View {
        void ShowImage(String fileName);

        RxAppCompatActivity getActivity();

    }

    public interface Presenter extends IBasePresenter {

    }

}
