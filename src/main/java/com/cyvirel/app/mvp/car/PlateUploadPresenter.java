package com.cyvirel.app.mvp.car;

import android.content.Context;

import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.models.profile.insurance.PlateExtraInfo;

import java.util.ArrayList;

/** The plate binding upload page's presenter: binds the plate with the uploaded vehicle card sides. */
public interface PlateUploadPresenter {
    void attachView(Context context, PlateUploadView view);

    void detachView();

    PlateUploadView getView();

    void bindPlate(Plate plate, PlateExtraInfo extraInfo, ArrayList<UploadResultModel> uploads);
}
