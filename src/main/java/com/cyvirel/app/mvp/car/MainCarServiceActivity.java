package com.cyvirel.app.mvp.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.mvp.car.reserve.ParkingReservationActivity;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanActivity;

import activities.BaseActivity;
import activities.PlateAddDescriptionListener;
import listeners.OnSingleClickListener;
import resources.ActivityLayouts;
import resources.IdRes;
import resources.StringIds;

public class MainCarServiceActivity extends BaseActivity implements
    View.OnClickListener, PlateAddDescriptionListener {

    public final void initViews() {
        // The default title is set first. A non-empty "key_page_title" extra then replaces it, and
        // an empty one keeps the default.
        setTitle(getString(StringIds.title_activity_plate_binding));
        if (getIntent().hasExtra("key_page_title") && !getIntent().getStringExtra("key_page_title")
            .isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }

        setupToolbar(IdRes.toolbar_default, false);

        // All three entries share this activity as listener, wrapped in OnSingleClickListener.
        // onClick tells them apart by view id.
        findViewById(IdRes.lyt_parking_car_service).setOnClickListener(OnSingleClickListener.wrap(this));
        findViewById(IdRes.lyt_buy_traffic_plan_car_service).setOnClickListener(
            OnSingleClickListener.wrap(this));
        findViewById(IdRes.lyt_parking_reservation).setOnClickListener(OnSingleClickListener.wrap(this));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up views by id in it.
        setContentView(ActivityLayouts.activity_main_car_service);
        initViews();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids other than the three registered ones are ignored.
        if (id == IdRes.lyt_parking_car_service) {
            openPlateBinding();
        } else if (id == IdRes.lyt_buy_traffic_plan_car_service) {
            openTrafficPlan();
        } else if (id == IdRes.lyt_parking_reservation) {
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
