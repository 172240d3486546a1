package com.cyvirel.app.mvp.car;

import app.core.main.mvp.BasePresenter;
import app.core.main.mvp.MvpView;

/**
 * Presenter of the plate registering page; the page asks it for nothing.
 */
public abstract class SubmitPlatePresenter extends BasePresenter<MvpView> {
}
