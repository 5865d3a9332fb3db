/*
 * Pairs guide screen contracts: the view exposes its activity and Handler, while Presenter
 * declares nothing.
 */
package com.zalrezo.sszs.function.guide;

import android.os.Handler;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class GuideContract {

  
   public interface View {
        RxAppCompatActivity getRxActivity();

       Handler getHandler();
   }

   public interface Presenter {
   }
}
