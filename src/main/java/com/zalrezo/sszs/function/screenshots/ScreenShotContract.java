/*
 * Empty MVP contract: neither the view nor the presenter adds any methods.
 */
package com.zalrezo.sszs.function.screenshots;

import com.zalrezo.widget.base.IBasePresenter;

public class ScreenShotContract {
    public interface View {
    }

    public interface Presenter extends IBasePresenter {

    }

}
