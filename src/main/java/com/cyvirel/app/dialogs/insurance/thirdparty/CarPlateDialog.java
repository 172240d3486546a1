/*
 * A dialog for entering a car plate by hand or picking one from a list, which then reports the
 * chosen plate to the host context. newInstance packs the default plate, flow type and title into
 * the arguments, and setupView reads them back while wiring the views. onAttach takes the host as
 * PlateConfirmListener when it implements that interface. The confirm button reports a typed plate
 * only after validation, while a list tap reports its plate at once.
 */
package com.cyvirel.app.dialogs.insurance.thirdparty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.views.widgets.APCarPlateEditableView;

import base.app.core.dialog.BaseDialog;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import com.dorlerio.aspardproject.app.R;

public class CarPlateDialog extends BaseDialog implements
        PlateListAdapter.PlateSelectListener,
        View.OnClickListener {
    /**
     * Assigned only in onAttach, and only when the host context implements PlateConfirmListener;
     * while it is null, both confirm paths do nothing.
     */
    public PlateConfirmListener listener;
    public APCarPlateEditableView plateView;
    public TextView titleView;
    public ListView plateList;

    /**
     * Resolved by ordinal from the "plateType" argument, so the order of the constants matters: 0
     * is THIRD_PARTY, 1 is CAR_SERVICE and 2 is TRAFFIC_PAN.
     */
    public enum CarPlateOpenType {
        THIRD_PARTY,
        CAR_SERVICE,
        TRAFFIC_PAN
    }

    public CarPlateOpenType openType = CarPlateOpenType.THIRD_PARTY;

    /**
     * Create new instance of this dialog
     * @param plate the default plate, can be null
     * @param type the type of flow like third party or car service
     * @param title the title shown above the plate
     * @return the new dialog
     */
    public static CarPlateDialog newInstance(Plate plate, int type, String title) {
        CarPlateDialog dialog = new CarPlateDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in setupView, and type must be a valid ordinal: 1
        // gives CAR_SERVICE, while 3 would throw when values() is indexed.
        bundle.putInt("plateType", type);
        bundle.putString("plateTitleKey", title);
        if (plate != null) bundle.putParcelable("carPlate", plate);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override public int getLayoutResId() {
        return R.layout.dialog_car_plate_new;
    }

    @Override public String getTitle() {
        return getString(R.string.plate_no);
    }

    @Override public void setupView(View view) {
        view.findViewById(R.id.lyt_root);

        Window window = getDialog().getWindow();
        if (window != null) {
            // Resizes the dialog content when the soft keyboard opens instead of panning the
            // window.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        setupBaseView(view);

        titleView = (TextView) view.findViewById(R.id.tv_plate_title);
        plateList = (ListView) view.findViewById(R.id.rv_car_plate);
        plateView = (APCarPlateEditableView) view.findViewById(R.id.view_car_plate);
        APStickyBottomButton button = (APStickyBottomButton) view.findViewById(R.id.btn_confirm);

        button.setOnClickListener(this);
        View emptyView = view.findViewById(R.id.tv_car_plate_empty_view);

        // Passes the dialog itself as the PlateSelectListener, so tapping a row calls
        // onPlateSelected.
        PlateListAdapter adapter = new PlateListAdapter(getActivity(), emptyView, this, null);

        plateList.setAdapter(adapter);
        // Hidden by default and shown only when a plate and a title argument are both present.
        titleView.setVisibility(View.GONE);
        if (getArguments() != null &&
                getArguments().containsKey("carPlate")) {
            plateView.setPlateNO((Plate) getArguments().getParcelable("carPlate"));
            // Read only when a plate argument exists; otherwise openType keeps its THIRD_PARTY
            // default, which is also what the fallback 0 maps to.
            openType = CarPlateOpenType.values()[getArguments().getInt("plateType", 0)];

            if (getArguments().containsKey("plateTitleKey")) {
                titleView.setText(getArguments().getString("plateTitleKey"));
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlateConfirmListener) {
            this.listener = (PlateConfirmListener) context;
        }
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // A typed plate is reported only when validate() passes and a listener is set.
            if (plateView.validate() && listener != null) {
                listener.onPlateConfirmed(plateView.getPlate());
            }
        }
    }

    /**
     * A plate picked from the list skips validate() and goes straight to the listener.
     */
    @Override public void onPlateSelected(Plate plate) {
        if (listener != null) {
            listener.onPlateConfirmed(plate);
        }
    }

    public interface PlateConfirmListener {
        void onPlateConfirmed(Plate plate);
    }
}
