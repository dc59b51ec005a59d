package com.pelnotra.imusicos11.phone8.ui;

// Base cho interface View khi sử dụng MVP
public interface BaseView {

    void showProgress();

    /**
     * Called from onCreate or onViewCreated; releasePresenter is called from onDestroy.
     */
    void initPresenter();

    void releasePresenter();
}
