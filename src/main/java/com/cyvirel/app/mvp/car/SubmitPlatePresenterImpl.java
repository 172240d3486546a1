package com.cyvirel.app.mvp.car;

public class SubmitPlatePresenterImpl extends SubmitPlatePresenter {
}
