package core.client.app.mvp.car;

import com.cyvirel.app.mvp.car.PlateBindingPlateNOFragment;

import app.callback5.SemiSpinnerCallback;

/** The plate field's clear icon: the form's plate is dropped along with the field's text. */
public class PlateNoClearCallback implements SemiSpinnerCallback {
    public final PlateBindingPlateNOFragment fragment;

    public PlateNoClearCallback(PlateBindingPlateNOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        fragment.plate = null;
        return null;
    }
}
