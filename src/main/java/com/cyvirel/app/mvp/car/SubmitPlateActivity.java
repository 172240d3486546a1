/*
 * Shows the plate submission layout under the default toolbar. Each call to createPresenter
 * creates a new SubmitPlatePresenterImpl.
 */
package com.cyvirel.app.mvp.car;

import android.os.Bundle;

import base.BaseMvpActivity;
import app.resources3.ResourceIds;
import com.dorlerio.aspardproject.app.R;

/**
 * Activity with functionality of car plate registering .
 *
 */
public class SubmitPlateActivity extends BaseMvpActivity<SubmitPlatePresenter> {
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_submit_plate);
        initToolbar(ResourceIds.toolbar_default);
    }

    @Override
    public SubmitPlatePresenter createPresenter() {
        return new SubmitPlatePresenterImpl();
    }
}
