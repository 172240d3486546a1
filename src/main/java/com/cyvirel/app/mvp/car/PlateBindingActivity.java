/*
 * Lists the plates bound to the user and lets the user add or remove one. On the first visit a
 * help fragment covers the list. Its next button stores false under "show_plate_help", pops the
 * help and loads the plates; later visits load them at once in onCreateActivity. Adding a plate
 * opens PlateBidingUploadActivity with two vehicle-card steps, and a RESULT_OK answer shows the
 * returned plate in a success dialog. Removing asks for confirmation and then calls the
 * presenter's unbindPlate; removePlate takes the item out of the adapter's list.
 */
package com.cyvirel.app.mvp.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.models.car.BindedPlate;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanActivity;

import dialogs.AlertDialogFragment;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import mj.PlateAddDescriptionListener;
import com.dorlerio.aspardproject.app.R;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlateBindingActivity
        extends PlateBindingBaseActivity<PlateBindingPresenter>
        implements PlateBindingView, PlateBindingHelpFragment.PlateBindingHelpListener, BindedPlateAdapter.PlateActionListener, PlateAddDescriptionListener {
    /**
     * Matched in onActivityResult for the upload screen started by openUploadScreen.
     */
    public final int plateRequestCode = 10001;
    public PlateBindingPresenterImpl presenter;

    public PlateBindingHelpFragment helpFragment;
    public BindedPlateAdapter adapter;
    public TextView descriptionView;
    /**
     * Text passed to the upload screen as its "carPlateTitle" extra.
     */
    public String addDescription;
    public RecyclerView recyclerView;

    public final void bindViews() {
        recyclerView = findViewById(R.id.rv_plate);
        descriptionView = findViewById(R.id.tv_description);
    }

    public final void setupListeners() {
        findViewById(R.id.bt_add_plate).setOnClickListener(this::onAddPlateClicked);
    }

    @Override
    public void showError(String err) {
        AlertDialogFragment.create(2, getString(R.string.ap_general_error), err,
                        getString(R.string.ap_general_confirm))
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void finishIfHelpShown() {
        // The flag stays true until onNextClicked (the help's next button) stores false. So this closes the screen only
        // while help has never been dismissed.
        boolean showHelp = preferences.getBoolean("show_plate_help", true);
        if (showHelp)
            finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case plateRequestCode:
                    // The upload screen returns the plate under "plateBinding" (see
                    // finishWithPlate); an empty or missing value falls back to a default text.
                    String plate = data.getStringExtra("plateBinding");
                    if (TextUtils.isEmpty(plate)) {
                        plate = getResources().getString(R.string.car_service_add_def_value);
                    }
                    AlertDialogFragment.create(1, getString(R.string.ap_general_success_title), plate,
                                    getString(R.string.ap_general_confirm))
                            .show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back while help is visible closes the activity instead of popping help. The plate list
        // is therefore reached only through onNextClicked (the help's next button), which clears the flag.
        if (helpFragment != null && helpFragment.isAdded()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_car_plate_binding);

        // The toolbar action opens the parking list.
        setupToolbarWithAction(R.id.toolbar_action, R.string.empty_message, R.drawable.ic_parking,
                (activity, view) -> startActivity(new Intent(PlateBindingActivity.this, ParkingListActivity.class)));

        setTitle(getString(R.string.title_activity_plate_binding));
        // A non-empty "key_page_title" extra replaces the default title.
        if (getIntent().hasExtra("key_page_title") && !getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }
        bindViews();
        setupListeners();
        // refreshPlates is handed to the adapter as a callback, so the adapter can start a reload
        // itself.
        adapter = new BindedPlateAdapter(this, this, this::refreshPlates);
        // Both texts are read from preferences and fall back to resource strings.
        descriptionView.setText(
                preferences.getString("car_service_plate_desc", getString(R.string.car_service_default_desc))
        );
        setAddDescription(
                preferences.getString("car_service_plate_add_desc", getString(R.string.car_service_add_plate_default_desc))
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // With help pending, plates are not loaded here. onNextClicked (the help's next button) loads them later.
        boolean showHelp = preferences.getBoolean("show_plate_help", true);
        if (showHelp) {
            helpFragment = new PlateBindingHelpFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Only the pop-exit animation is set, so help appears without animation and plays
            // dialog_activity_anim_out when popped.
            transaction.setCustomAnimations(0, 0, 0, R.anim.dialog_activity_anim_out);
            // The "help" back stack entry is what onNextClicked pops to show the list.
            transaction.replace(R.id.activity_car_plate_binding_container, helpFragment).addToBackStack("help").commit();
        } else {
            showContent();
            refreshPlates();
        }
    }

    @Override
    public void showPlates(List<BindedPlate> cars) {
        adapter.setItems(cars);
    }

    @Override
    public void showDescription(String desc) {
        // An empty description keeps the text already shown.
        if (!StringUtils.isEmpty(desc)) {
            descriptionView.setText(desc);
        }
    }

    @Override
    public void setAddDescription(String addDesc) {
        this.addDescription = addDesc;
    }

    @Override
    public void clearPlates(String message) {
        adapter.setLoadFailed();
    }

    @Override
    public void onBuyTrafficPlan(BindedPlate plate) {
        Intent intent = new Intent(PlateBindingActivity.this, TrafficPlanActivity.class);
        // The plate is passed as the "bindPlate" extra, in the form getPlate gives for this
        // context.
        intent.putExtra("bindPlate", plate.getPlate(PlateBindingActivity.this));
        startActivity(intent);
    }

    @Override
    public void onRemovePlate(BindedPlateAdapter adapter, final BindedPlate plate) {
        AlertDialogFragment alertDialog = AlertDialogFragment.createWithCancel(
                4, null,
                getString(R.string.unbind_plate_error_popup),
                getString(R.string.ap_general_confirm), getString(R.string.ap_general_cancel));
        // Only the confirm button gets an action: unbind through the presenter, then notify
        // PlateNavigator. Returning null satisfies the callback's return type.
        alertDialog.setOnPositiveClick((integer, view) -> {
            getPresenter().unbindPlate(plate);
            PlateNavigator.onPlateUnbound(PlateBindingActivity.this);
            return null;
        });
        alertDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void removePlate(BindedPlate plate) {
        List<BindedPlate> plates = adapter.getItems();
        // indexOf relies on BindedPlate's equals; a plate not in the list gives -1 and nothing
        // changes.
        int index = plates.indexOf(plate);
        if (index >= 0 && index < plates.size()) {
            plates.remove(index);
            // Notifying with the same index updates just the removed row instead of redrawing the
            // whole list.
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.car_service_help_title), getString(R.string.car_service_help_desc),
                R.drawable.ap_logo_about_us));
        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    public final void refreshPlates() {
        // The adapter shows its loading state until the presenter answers through showPlates or
        // clearPlates.
        adapter.setLoading();
        getPresenter().loadPlates();
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onNextClicked() {
        // Stored before the pop, so later visits and finishIfHelpShown skip help.
        preferences.putBoolean2("show_plate_help", Boolean.FALSE);
        getSupportFragmentManager().popBackStack();
        showContent();
        refreshPlates();
    }

    @Override
    public PlateBindingPresenter createPresenter() {
        return presenter;
    }

    private void onAddPlateClicked(View v) {
        openUploadScreen();
    }

    public void openUploadScreen() {
        // Two steps, the vehicle card's front and back, with upload types 1 and 2; the upload
        // screen copies each step's type into its UploadResultModel.
        ArrayList<UploadFileModel> uploads = new ArrayList<>();
        uploads.addAll(Arrays.asList(
                new UploadFileModel(getResources().getString(R.string.upload_vehicle_card_front_title), getResources().getString(R.string.upload_vehicle_card_front_desc), 1),
                new UploadFileModel(getResources().getString(R.string.upload_vehicle_card_back_title), getResources().getString(R.string.upload_vehicle_card_back_desc), 2)
        ));

        Intent insuranceIntent = new Intent(this, PlateBidingUploadActivity.class);
        insuranceIntent.putExtra("remained_uploads", uploads);
        insuranceIntent.putExtra("carPlateTitle", addDescription);
        // The result comes back to onActivityResult under plateRequestCode.
        startActivityForResult(insuranceIntent, plateRequestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
