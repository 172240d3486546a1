package core.client.app.mvp.car;

import com.cyvirel.app.mvp.car.PlateBindingPlateNOFragment;

import app.callback5.SemiSpinnerCallback;

/** The plate field's picker icon opens the plate dialog, as a tap on the field does. */
public class PlateNoSelectedCallback implements SemiSpinnerCallback {
    public final PlateBindingPlateNOFragment fragment;

    public PlateNoSelectedCallback(PlateBindingPlateNOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        PlateBindingPlateNOFragment.showPlateDialog(fragment);
        return null;
    }
}
