package core.client.app.mvp.car;

import android.view.View;

import com.cyvirel.app.mvp.car.PlateBindingPlateNOFragment;

/** A tap on the plate form's plate field opens the plate dialog. */
public class PlateNoClickListener implements View.OnClickListener {
    public final PlateBindingPlateNOFragment fragment;

    public PlateNoClickListener(PlateBindingPlateNOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlateBindingPlateNOFragment.showPlateDialog(fragment);
    }
}
