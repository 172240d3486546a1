/*
 * Shows the car-service menu and opens one of three screens from it: plate binding, traffic plan
 * purchase or parking reservation. onCreateContent inflates the layout, then initViews sets the
 * title and makes this activity the click handler for the three tiles. onClick picks the target
 * activity from the tapped view's id.
 */
package com.cyvirel.app.mvp.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.mvp.car.reserve.ParkingReservationActivity;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanActivity;

import base.BaseActivity;
import mj.PlateAddDescriptionListener;
import listeners.ClickListenerFactory;
import com.dorlerio.aspardproject.app.R;

public class MainCarServiceActivity extends BaseActivity implements
    View.OnClickListener, PlateAddDescriptionListener {

    public final void initViews() {
        setTitle(getString(R.string.title_activity_plate_binding));
        // The resource title is the default. A non-empty "key_page_title" extra replaces it, and
        // an empty one leaves the default in place.
        if (getIntent().hasExtra("key_page_title") && !getIntent().getStringExtra("key_page_title")
            .isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }

        setupToolbarWithHelp(R.id.toolbar_default, false);

        findViewById(R.id.lyt_parking_car_service).setOnClickListener(ClickListenerFactory.create(this));
        findViewById(R.id.lyt_buy_traffic_plan_car_service).setOnClickListener(
            ClickListenerFactory.create(this));
        findViewById(R.id.lyt_parking_reservation).setOnClickListener(ClickListenerFactory.create(this));
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls find nothing
        // otherwise.
        setContentView(R.layout.activity_main_car_service);
        initViews();

    }

    @Override
    public void onClick(View view) {
        // Ids not listed below are ignored.
        int id = view.getId();
        if (id == R.id.lyt_parking_car_service) {
            openPlateBinding();
        } else if (id == R.id.lyt_buy_traffic_plan_car_service) {
            openTrafficPlan();
        } else if (id == R.id.lyt_parking_reservation) {
            openParkingReservation();
        }
    }

    public final void openPlateBinding() {
        startActivity(new Intent(this, PlateBindingActivity.class));
    }

    public final void openParkingReservation() {
        startActivity(new Intent(this, ParkingReservationActivity.class));
    }

    public final void openTrafficPlan() {
        startActivity(new Intent(this, TrafficPlanActivity.class));
    }

}
