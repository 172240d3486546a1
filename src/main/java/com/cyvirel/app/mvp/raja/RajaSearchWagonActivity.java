/*
 * Hosts the train search screen, a station picker and a calendar, and keeps the chosen dates,
 * station ids and picker target as shared state. The search fragment calls openPicker, which
 * stacks a station fragment. onStationSelected then pops that fragment, stores the id and forwards
 * the station to the search fragment. openDatePicker launches the calendar, and onCalendarResult
 * stores the dates and passes formatted text back to the fragment. The state is saved in
 * onSaveInstanceState and restored in onCreate. On restore, any leftover picker is popped so the
 * search fragment is on top again.
 */
package com.cyvirel.app.mvp.raja;

import com.dorlerio.aspardproject.app.R;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.calendar.CalendarActivity;
import com.cyvirel.app.mvp.raja.model.TrainStationModel;

import analytics.tracking.AnalyticsDispatcher;
import app.analytics2.AnalyticsEvents;
import com.cyvirel.app.App;
import core.AppContextProvider;
import dj.DateFormatter;
import hybrid.HybridNavigator;
import ir.welvotra.android.common.toolbar.HybridBusinessType;
import ui.AppBaseActivity;
import util.LanguageUtils;
import app.logging.AppLogger;

import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.Calendar;
import java.util.Date;

public class RajaSearchWagonActivity extends AppBaseActivity
        implements RajaSearchWagonFragment.RajaGetWagonInteraction, RajaStationFragment.OnStationSelectListener {

    /**
     * These are the Bundle keys onSaveInstanceState uses and onCreate reads back.
     */
    public final String wagonTypeKey = "wagonType";
    public final String selectedArrivalKey = "selectedArrival";
    public final String selectedMoveKey = "selectedMove";
    public final String originStationKey = "originStationId";
    public final String destinationStationKey = "destinationStationId";

    /**
     * Set in onCreate. After recreation it is set only if the container holds a
     * RajaSearchWagonFragment.
     */
    public RajaSearchWagonFragment wagonFragment;
    public Date moveDate;
    public Date arrivalDate;
    /**
     * Records which station the open picker fills. onStationSelected reads it, so openPicker must
     * run first.
     */
    public RajaSearchWagonFragment.GetWagonClickType wagonClickType;
    /**
     * Stays "" unless the activity was opened from a deep link that carries extra data.
     */
    public String bundleExtraData = "";
    public SourceType sourceType = SourceType.USER;

    /**
     * Registered while the activity is constructed, as the activity result API requires before the
     * activity starts.
     */
    public final ActivityResultLauncher<Intent> calendarLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onCalendarResult
    );

    public RajaSearchWagonActivity() {}

    private void onCalendarResult(ActivityResult result) {
        Intent data = result.getData();
        // Dates are read only on RESULT_OK. A cancelled calendar leaves both dates unchanged.
        if (result.getResultCode() == RESULT_OK) {
            long firstDate = data.getLongExtra("calendar_selected_first_date", 0);
            long secondDate = data.getLongExtra("calendar_selected_second_date", 0);
            // A missing extra reads as 0, which clears the field. For example, if only a first
            // date is returned, the arrival date becomes null.
            if (firstDate > 0) {
                onMoveDateChanged(new Date(firstDate));
                String sMoveDate = DateFormatter.format(
                        moveDate,
                        LanguageUtils.isPersian(AppContextProvider.getInstance().lang()));
                // The fragment receives the date already formatted, in the Persian form when the
                // app language is Persian.
                wagonFragment.setMoveDate(sMoveDate);
            } else {
                // Only the field is cleared here; the fragment's displayed text is not changed.
                moveDate = null;
            }
            if (secondDate > 0) {
                onArrivalDateChanged(new Date(secondDate));
                String sArrivalDate = DateFormatter.format(
                        arrivalDate,
                        LanguageUtils.isPersian(AppContextProvider.getInstance().lang()));
                wagonFragment.setArrivalDate(sArrivalDate);
            } else {
                arrivalDate = null;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Resets the shared source type to USER before leaving the screen.
        RajaDataManager.getInstance().setSourceType(SourceType.USER);
        super.onBackPressed();
    }

    @Override
    public void onMoveDateChanged(Date date) {
        moveDate = date;
    }

    @Override
    public void openDatePicker(boolean isMoveDate) {
        openCalendar(isMoveDate);
    }

    @Override
    public void openPicker(RajaSearchWagonFragment.GetWagonClickType clickType) {

        wagonClickType = clickType;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any click type other than DESTINATION opens the picker as an origin picker.
        boolean isOrigin = clickType != RajaSearchWagonFragment.GetWagonClickType.DESTINATION;

        if (isOrigin) {
            setTitle(R.string.ap_tourism_select_origin_label);
        } else {
            setTitle(R.string.ap_tourism_select_destination_label);
        }

        // Four animations, for enter, exit, pop enter and pop exit.
        transaction.setCustomAnimations(R.anim.dialog_activity_anim_in,
                R.anim.dialog_activity_anim_out,
                R.anim.dialog_activity_anim_in,
                R.anim.dialog_activity_anim_out);
        // The picker is added on top of the search fragment rather than replacing it. It receives
        // whether an arrival date is set and both current station ids.
        transaction.add(R.id.general_container_single_fragment,
                RajaStationFragment.newInstance(isOrigin, arrivalDate != null, originStationId, destinationStationId));
        // Being on the back stack lets Back, or the popBackStack in onStationSelected, remove the
        // picker.
        transaction.addToBackStack("getStation");
        transaction.commit();

    }

    /**
     * moveDate must be set. The date is valid when it is later than now or falls on today's day of
     * year in the current year, so an earlier hour today still passes. Example: now 15:00 and moveDate today 08:00, so
     * before() fails but the day matches, giving true.
     */
    @Override
    public boolean isMoveDateValid() {
        Calendar today = Calendar.getInstance();
        Calendar moveCal = Calendar.getInstance();
        moveCal.setTime(moveDate);
        boolean res;
        if (today.getTime().before(moveDate) ||
                (today.get(Calendar.DAY_OF_YEAR) == moveCal.get(Calendar.DAY_OF_YEAR)
                        && today.get(Calendar.YEAR) == moveCal.get(Calendar.YEAR))) {
            res = true;
        } else {
            res = false;
        }

        return res;
    }

    @Override
    public boolean isArrivalDateValid() {
        // Both dates must be set. The comparison uses exact times, so equal instants pass. For
        // example, a move date at 10:00 and an arrival at 09:00 the same day gives false.
        return arrivalDate.after(moveDate) || arrivalDate.equals(moveDate);
    }

    /**
     * 0 means no station has been chosen yet. Both ids are passed to the picker and saved with the
     * instance state.
     */
    public int originStationId = 0;
    public int destinationStationId = 0;

    @Override
    public void onStationSelected(TrainStationModel station) {
        // Popping the picker fires the back-stack listener, which restores the search title.
        getSupportFragmentManager().popBackStack();
        switch (wagonClickType) {
            case ORIGIN:
                originStationId = station.getId();
                wagonFragment.onOriginSelected(station);
                break;
            case DESTINATION:
                destinationStationId = station.getId();
                wagonFragment.onDestinationSelected(station);
                break;
            // Only ORIGIN and DESTINATION are handled; any other click type throws.
            default:
                throw new IllegalArgumentException("define case handling");
        }
    }

    @Override
    public Date getMoveDate() {
        return moveDate;
    }

    public void clearArrivalDate() {
        arrivalDate = null;
    }

    public final void updateTitleIfWagonTop() {
        // The title is reset only when the last fragment in the manager's list is the search
        // fragment.
        if (getSupportFragmentManager()
                .getFragments()
                .get(getSupportFragmentManager().getFragments().size() - 1)
                instanceof RajaSearchWagonFragment) {

            setTitle(R.string.ap_tourism_train_ticket_text);
        }
    }

    @Override
    public void onArrivalDateChanged(Date date) {
        arrivalDate = date;
    }

    public void openHybridPage(String faqType, String title) {
        // Opens the rules page of the hybrid train section with the given FAQ type and title.
        HybridNavigator.openPage(this, App.getComponent(), "train", title, HybridBusinessType.RULES, faqType);
    }

    public final void openCalendar(boolean isMoveDate) {
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtra("calendar_is_persian", LanguageUtils.isPersian(AppContextProvider.getInstance().lang()));
        // The calendar is told whether the move date is being picked, and is given any dates
        // already chosen to preselect.
        intent.putExtra("calendar_selection_mode", isMoveDate);
        if (moveDate != null) {
            intent.putExtra("calendar_selected_first_date", moveDate.getTime());
        }
        if (arrivalDate != null) {
            intent.putExtra("calendar_selected_second_date", arrivalDate.getTime());
        }
        calendarLauncher.launch(intent);
    }

    private void handleBackStackChange() {
        updateTitleIfWagonTop();
    }


    @Override
    public Date getArrivalDate() {
        return arrivalDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_single_fragment);
        setupToolbar();
        setTitle(R.string.ap_tourism_train_ticket_text);
        try {
            // The intent's source type is kept locally and passed to the fragment. The shared data
            // manager is set to USER regardless of the intent's type.
            if (getIntent().getExtras() != null && getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) getIntent().getSerializableExtra("source_type");
                RajaDataManager.getInstance().setSourceType(SourceType.USER);
                // Extra data is taken only for deep-link launches.
                if (sourceType == SourceType.DEEP_LINK && getIntent().hasExtra("bundle_extra_data")) {
                    bundleExtraData = getIntent().getStringExtra("bundle_extra_data");
                }
            }
        } catch (Exception ex) {
            // If reading the extras fails, the error is logged and the defaults are kept.
            AppLogger.logException(ex);
        }
        // On first creation the search fragment is built with the source arguments. On recreation
        // the fragment manager has already restored it.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("bundle_extra_data", bundleExtraData);
            args.putSerializable("source_type", sourceType);
            wagonFragment = new RajaSearchWagonFragment();
            wagonFragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.general_container_single_fragment, wagonFragment);
            transaction.commit();
        } else {
            if (savedInstanceState.containsKey(wagonTypeKey)) {
                // The click type is saved as its ordinal and restored by indexing values(), so the
                // enum order must stay the same.
                wagonClickType = RajaSearchWagonFragment.GetWagonClickType.values()
                        [savedInstanceState.getInt(wagonTypeKey)];
            }
            if (savedInstanceState.containsKey(selectedMoveKey)) {
                moveDate = new Date(savedInstanceState.getLong(selectedMoveKey));
            }
            if (savedInstanceState.containsKey(selectedArrivalKey)) {
                arrivalDate = new Date(savedInstanceState.getLong(selectedArrivalKey));
            }
            originStationId = savedInstanceState.getInt(originStationKey, 0);
            destinationStationId = savedInstanceState.getInt(destinationStationKey, 0);
            // Pops any station picker left on the back stack, synchronously, so the search
            // fragment is on top before it is looked up.
            while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            // Reconnects wagonFragment to the restored fragment, since the field itself is not
            // saved.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.general_container_single_fragment);
            if (f instanceof RajaSearchWagonFragment) {
                wagonFragment = (RajaSearchWagonFragment) f;
            }
        }

        // On every back-stack change, the title is reset if the search fragment is on top.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                RajaSearchWagonActivity.this.handleBackStackChange();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Station ids are always saved. Other values are saved only when set; missing keys leave
        // the fields null on restore.
        outState.putInt(originStationKey, originStationId);
        outState.putInt(destinationStationKey, destinationStationId);
        if (wagonClickType != null) {
            outState.putInt(wagonTypeKey, wagonClickType.ordinal());
        }
        if (arrivalDate != null) {
            outState.putLong(selectedArrivalKey, arrivalDate.getTime());
        }
        if (moveDate != null) {
            outState.putLong(selectedMoveKey, moveDate.getTime());
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Records a tracking event and marks the train ticket service as last seen each time the
        // activity starts.
        AnalyticsDispatcher.INSTANCE.trackEvent("SN_TST", new Bundle());
        AnalyticsEvents.Companion.putServiceLastSeen("servicelastseenname", getString(R.string.ap_tourism_train_ticket_text));
    }

}
