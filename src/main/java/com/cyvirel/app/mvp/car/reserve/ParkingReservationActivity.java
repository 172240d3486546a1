/*
 * Runs a parking reservation screen. On first creation it adds a reservation fragment to the
 * frame, and on every creation it asks the presenter to load. The presenter reports back through
 * the view methods: progress, the loaded model, errors and the reservation summary. The parking
 * list is pushed on the back stack, and its selection pops it and passes the chosen parking to the
 * reservation fragment. Plate confirmations go to the cached fragment, and reservation failures
 * offer a retry that re-submits the same arguments through the presenter.
 */
package com.cyvirel.app.mvp.car.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.dialogs.insurance.thirdparty.CarPlateDialog;
import com.cyvirel.app.models.car.ParkingModel;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.mvp.car.ParkingListFragment;

import java.util.Date;

import javax.inject.Inject;

import mj.PlateAddDescriptionListener;
import modules.app.core.ui.toolbar.ToolbarAction;

import dialogs.AlertDialogFragment;

import com.dorlerio.aspardproject.app.R;

import qn.ParkingReservationPresenter;
import qn.ParkingReservationView;

import shared.android.ui.util.KeyboardUtils;
import app.util2.Text2Kt;

public class ParkingReservationActivity extends BaseParkingReservationActivity<ParkingReservationPresenter>
        implements CarPlateDialog.PlateConfirmListener, ParkingReservationFragment.Listener,
        ParkingListFragment.ParkingSelectionListener, ParkingReservationView, PlateAddDescriptionListener {

    @Inject
    public ParkingReservationPresenter presenter;
    /**
     * Cached reservation fragment. After recreation it stays null until getReservationFragment
     * finds the restored fragment in the frame.
     */
    public ParkingReservationFragment reservationFragment;

    @Override
    public ParkingReservationPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_parking_reservation);

        setupToolbar();

        // The fragment manager restores added fragments after recreation, so adding another one
        // here would stack a second reservation fragment in the frame.
        if (savedInstanceState == null) {
            reservationFragment = ParkingReservationFragment.Companion.newInstance();
            showFragment(reservationFragment, false);
        }
        // Runs on every creation, including recreation, so the data is reloaded even when the
        // fragment was restored.
        requirePresenter().load();
    }

    public final void setupToolbar() {
        setupToolbarWithAction(
                R.id.toolbar_action,
                0,
                R.drawable.ic_parking_reservation_history,
                new ToolbarAction() {
                    @Override
                    public void onToolbarAction(android.app.Activity activity, android.view.View view) {
                        // The toolbar's history icon opens the reservation history screen on top
                        // of this one.
                        ParkingReservationActivity.this.startActivity(new Intent(ParkingReservationActivity.this,
                                ParkingReservationHistoryActivity.class));
                    }
                }
        );
    }

    /**
     * Uses add rather than replace, so the new fragment is layered over whatever the frame already
     * holds. With the back stack, Back removes only the added fragment, and the four animations
     * cover enter, exit, pop-enter and pop-exit.
     */
    public final void showFragment(Fragment fragment, boolean withBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (withBackStack) {
            ft.addToBackStack(null);
            ft.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out,
                    R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
        }
        ft.add(R.id.parking_reservation_frame, fragment);
        ft.commit();
    }

    @Override
    public void onParkingSelected(ParkingModel parkingModel) {
        KeyboardUtils.INSTANCE.hideKeyboard(this);
        // Pops the parking list synchronously, so it is gone from the frame before the reservation
        // fragment is looked up below.
        getSupportFragmentManager().popBackStackImmediate();

        ParkingReservationFragment fragment = getReservationFragment();
        if (fragment == null) {
            // With no reservation fragment left to show the choice, the screen closes.
            finish();
        } else {
            fragment.showParking(parkingModel);
        }
    }

    /**
     * Returns the cached field if set; otherwise it looks up the frame's fragment and caches it
     * only when it is a ParkingReservationFragment. It returns null in every other case, so all
     * callers null-check.
     */
    public final ParkingReservationFragment getReservationFragment() {
        if (reservationFragment != null) {
            return reservationFragment;
        }

        Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.parking_reservation_frame);
        if (fragment instanceof ParkingReservationFragment) {
            return reservationFragment = (ParkingReservationFragment) fragment;
        } else {
            return null;
        }
    }

    @Override
    public void showLoadError(String errorMessage) {
        // Retry reloads through the presenter and cancel closes the screen. The message is the
        // given text, or through orDefault the generic data-loading error.
        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.newInstanceWithCancel(2,
                        getString(R.string.ap_general_error),
                        Text2Kt.orDefault(errorMessage, getString(R.string.error_in_get_data)),
                        getString(R.string.ap_general_retry),
                        getString(R.string.ap_general_cancel));
        alertDialogFragment.setOnConfirmClick((button, id) -> {
            requirePresenter().load();
            // The handler types expect a return value, so the Java lambdas return null.
            return null;
        });
        alertDialogFragment.setOnCancelClick(() -> {
            finish();
            return null;
        });
        alertDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showProgress() {
        ParkingReservationFragment fragment = getReservationFragment();
        if (fragment != null) {
            // Progress is shown by locking the form's input; onModelSelected unlocks it once data
            // arrives.
            fragment.setInputEnabled(false);
        }
    }

    @Override
    public void showNoSpaceError(String errorMessage) {
        // Only a confirm button is offered, so the screen stays open after a no-space error.
        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.newInstance(9,
                        getString(R.string.ap_general_attention),
                        Text2Kt.orDefault(errorMessage,
                                getString(R.string.err_parking_reservation_no_space)),
                        getString(R.string.ap_general_confirm));
        alertDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showReservationError(String errorMessage, ParkingModel parkingModel,
                                     Plate selectedPlate, Date fromTime, Date toTime) {
        errorMessage = Text2Kt.orDefault(errorMessage,
                getString(R.string.error_in_get_data));
        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.newInstanceWithCancel(2,
                        getString(R.string.ap_general_error),
                        errorMessage,
                        getString(R.string.ap_general_retry),
                        getString(R.string.ap_general_cancel));
        alertDialogFragment.setOnConfirmClick((button, id) -> {
            // Retry re-submits the same parking, plate and time range captured from this failed
            // attempt.
            submitReservation(parkingModel, selectedPlate, fromTime, toTime);
            return null;
        });
        alertDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onPlateConfirmed(final Plate plate) {
        ParkingReservationFragment fragment = reservationFragment;
        if (fragment != null) {
            fragment.onPlateSelected(plate);
        }
        // Posts the keyboard hide on the main thread 100 ms later rather than running it now, so
        // it runs after this callback has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.INSTANCE.hideKeyboard(ParkingReservationActivity.this);
            }
        }, 100);
    }

    @Override
    public void onModelSelected(ParkingModel parkingModel) {
        ParkingReservationFragment fragment = getReservationFragment();
        if (fragment != null) {
            // Shows the loaded parking and re-enables the input that showProgress disabled.
            fragment.showParking(parkingModel);
            fragment.setInputEnabled(true);
        }
    }

    @Override
    public void openReservationSummary(String reservationId,
                                       long parkingFee,
                                       ParkingModel parking,
                                       Plate plate,
                                       Date fromDate,
                                       Date toDate, String carTitle) {
        // The summary opens on top without finishing this screen, so Back returns to the
        // reservation form.
        Intent intent = new Intent(this, ParkingReservationSummeryActivity.class);
        intent.putExtras(ParkingReservationSummeryActivity.ExtrasBuilder.createBundle(
                parkingFee,
                reservationId,
                plate,
                parking,
                fromDate,
                toDate,
                carTitle
        ));
        startActivity(intent);
    }

    @Override
    public void showParkingList() {
        // Added with the back stack, so Back or onParkingSelected pops it and leaves the
        // reservation fragment underneath.
        showFragment(ParkingListFragment.newInstance(
                true,
                true), true);
    }

    @Override
    public void submitReservation(ParkingModel parking, Plate plate, Date fromDate, Date toDate) {
        // The activity itself is passed to the presenter along with the chosen parking, plate and
        // times.
        requirePresenter().reserve(this, parking, plate, fromDate, toDate);
    }
}
