/*
 * Pairs the drawer menu's presenter, which queries the version under a request code, with a view
 * that supplies its host activity and handler.
 */
package com.zalrezo.sszs.function.main;

import android.os.Handler;

import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class SlideFragmentContract {

    public interface Presenter extends IBasePresenter{
        /**
         * 查询版本
         */
        void getversion(int requestCode);
    }

    public interface View{
        RxAppCompatActivity getRxCompatActivity();

        Handler getHandler();
    }
}
