/*
 * Collects a car plate and a title for plate binding. The plate is chosen in a CarPlateDialog that
 * opens from the plate field, and the form is pre-filled from the last saved PLATE frequent input.
 * On confirm, both values go to the host activity through PlateBindingPlateNOListener. The dialog
 * is kept in the child fragment manager under the "plate_dialog" tag, so after the fragment is
 * recreated it can be found again and dismissed once a plate is chosen.
 */
package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.app.dialogs.insurance.thirdparty.CarPlateDialog;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.models.persistent.frequentlyinput.IFrequentlyInput;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.models.profile.insurance.PlateExtraInfo;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.app.R;

import core.client.app.mvp.car.KeyboardUtils;
import core.client.app.mvp.car.PlateNoClearCallback;
import core.client.app.mvp.car.PlateNoClickListener;
import core.client.app.mvp.car.PlateNoSelectedCallback;
import core.client.app.storage.input.FrequentlyInputRepository;

public class PlateBindingPlateNOFragment extends ApBaseFragment implements View.OnClickListener {

    public ApLabelEditText titleInput;
    public ApLabelTextView plateNoView;

    /**
     * Set from the saved input or by onPlateSelected, then passed to the dialog as its starting
     * value and to the listener on confirm; it stays null until one of those happens.
     */
    public Plate plate;

    public PlateBindingPlateNOListener listener4;

    public CarPlateDialog plateDialog;

    interface PlateBindingPlateNOListener {
        void onPlateConfirmed(Plate plate, PlateExtraInfo extraInfo);
    }

    /** The plate form, with the upload page's extras as its arguments (its "carPlateTitle"). */
    public static PlateBindingPlateNOFragment newInstance(Bundle args) {
        PlateBindingPlateNOFragment fragment = new PlateBindingPlateNOFragment();
        // A null argument becomes an empty Bundle, so later getArguments() reads never get null.
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlateBindingPlateNOListener) {
            this.listener4 = (PlateBindingPlateNOListener) context;
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        titleInput = (ApLabelEditText) view.findViewById(R.id.edt_plate_title);
        plateNoView = (ApLabelTextView) view.findViewById(R.id.tv_plate_no);

        view.findViewById(R.id.bt_confirm_plate).setOnClickListener(this);


        plateNoView.setOnClickListener(new PlateNoClickListener(this));
        plateNoView.setOnClearCallback(new PlateNoClearCallback(this));
        plateNoView.setOnSelected(new PlateNoSelectedCallback(this));

        IFrequentlyInput carTypeInput = new FrequentlyInputRepository().findByType(IFrequentlyInput.Type.PLATE.getId());
        if (carTypeInput != null) {
            // If Plate.parse cannot read the stored value and returns null, the field stays empty.
            Plate p = Plate.parse(getActivity(), carTypeInput.getValue());
            if (p != null) {
                plate = p;
                plateNoView.setText(plate.getDisplayText());
            }
        }

        // When the fragment is recreated, the dialog shown earlier is found by its tag so that
        // onPlateSelected can still dismiss it.
        if (savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("plate_dialog");
            if (fragment != null && fragment instanceof CarPlateDialog) {
                plateDialog = (CarPlateDialog) fragment;
            }
        }

        KeyboardUtils.show(getContext());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_confirm_plate) {
            submitPlate();
        }
    }

    public void submitPlate() {
        boolean valid = true;
        // Only the first empty field gets an error because the plate is checked before the title;
        // with both empty, only the plate field shows one.
        if (TextUtils.isEmpty(plateNoView.getText().toString())) {
            plateNoView.getInnerInput().setError(getString(R.string.error_empty_input));
            valid = false;
        } else if (TextUtils.isEmpty(titleInput.getText().toString())) {
            titleInput.getInnerInput().setError(getString(R.string.error_empty_input));
            valid = false;
        }

        if (valid) {
            PlateExtraInfo plateExtraInfo = new PlateExtraInfo(titleInput.getText().toString());
            listener4.onPlateConfirmed(plate, plateExtraInfo);
            // The keyboard opened in initViews is hidden only after a valid confirm; failed checks
            // leave it open.
            KeyboardUtils.hide(getContext());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_plate_binding_plae_no;
    }

    /**
     * show plate dialog view
     */
    public static void showPlateDialog(PlateBindingPlateNOFragment fragment) {
        // Opens the dialog with the current plate (which may be null), the CAR_SERVICE open type
        // passed as its ordinal, and the "carPlateTitle" argument, then shows it under the tag
        // that initViews searches for.
        fragment.plateDialog = CarPlateDialog.newInstance(fragment.plate, CarPlateDialog.CarPlateOpenType.CAR_SERVICE.ordinal(), fragment.getArguments().getString("carPlateTitle"));
        fragment.plateDialog.show(fragment.getChildFragmentManager(), "plate_dialog");
    }

    /**
     * Event of plate selected
     */
    public void onPlateSelected(Plate plate) {
        this.plate = plate;
        plateNoView.setText(plate.getDisplayText());
        if (plateDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state has
            // been saved.
            plateDialog.dismissAllowingStateLoss();
        }

    }
}
