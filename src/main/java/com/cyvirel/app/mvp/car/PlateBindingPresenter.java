package com.cyvirel.app.mvp.car;

import android.content.Context;

import com.cyvirel.app.models.car.BindedPlate;

/** The bound plates page's presenter: loads the user's bound plates and unbinds one. */
public interface PlateBindingPresenter {
    void attachView(Context context, PlateBindingView view);

    void detachView();

    PlateBindingView getView();

    void loadPlates();

    void unbindPlate(BindedPlate plate);
}
