/*
 * Only keeps the guide view it is constructed with; it has no other behaviour.
 */
package com.zalrezo.sszs.function.guide;

public class GuidePresenter implements GuideContract.Presenter {
    GuideContract.View view;

    public GuidePresenter(GuideContract.View view) {
        this.view = view;
    }
}
