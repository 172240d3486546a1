/*
 * Lists Raja train search results and walks the user through choosing a departure train and, for a
 * round trip, a return train, then locks the choice and opens the passenger screen. Trip details,
 * search results, filter and lock results live in the RajaDataManager singleton; the activity
 * copies trip and results into fields and saves them across recreation. The presenter runs
 * searches and filtering and answers through the RajaTrainListView methods, while
 * RajaTrainListFragment shows the rows and reports taps through onTrainSelected. Whether
 * originStation is null decides, throughout, which leg is being chosen.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.busticket.BusinessType;
import ir.welvotra.android.core.message.domain.model.SourceType;
import com.cyvirel.app.mvp.busticket.passenger.PassengerActivity;
import com.cyvirel.app.views.widgets.APPager;
import com.cyvirel.app.views.widgets.tagviewcontainer.TagContainerLayout;

import com.cyvirel.app.App;
import errors.ErrorInfo;
import ir.welvotra.android.core.legacy.network.ApiResponse;
import ir.welvotra.android.core.legacy.network.NetworkCallback;
import ir.welvotra.android.core.json.Json;
import lib.shared.app.features.raja.RajaAnalytics;
import lib.shared.app.features.raja.RajaTrainListMvpPresenter;
import lib.shared.app.features.raja.RajaTrainListPresenter;
import lib.shared.app.features.raja.RajaTrainListView;
import sortfilter.SortFilterFragment;
import lib.shared.app.features.raja.filter.RajaTrainFilterListener;
import androidx.fragment.app.Fragment;
import lib.shared.app.mvp.BaseMvpActivity;
import shared.app.core.ui.click.ButtonClickHandler;
import lib.shared.app.ui.widget.tag.TagView;

import java.util.ArrayList;
import java.util.Locale;

import com.dorlerio.aspardproject.app.R;

/**
 * Also handles the pager arrows and the available-only row through onClick, and filter changes
 * through RajaTrainFilterListener.
 */
public class RajaTrainListActivity extends BaseMvpActivity<RajaTrainListMvpPresenter> implements RajaTrainListFragment.OnTrainSelectedListener, View.OnClickListener,
        RajaTrainListView, RajaTrainFilterListener {

    /**
     * Which day a new search asks for relative to the current one: the pager arrows send PRE_DAY
     * or NEXT_DAY, and a repeat of the current search sends SAME_DAY.
     */
    public enum RequestDayType {
        PRE_DAY,
        NEXT_DAY,
        SAME_DAY
    }
    /** The list's order, by the fragment's sort (ordinal 0 departure, 1 price, 2 capacity, 3 arrival). */
    public enum SortType {
        DEPARTURE,
        PRICE,
        CAPACITY,
        ARRIVAL
    }
    /**
     * Replaced whenever loadTrainList runs and found again after recreation or a back press; the
     * switch listener, onSearchResult, refreshTrainList and onFilterCleared use it without a null
     * check.
     */
    public RajaTrainListFragment trainListFragment;

    /**
     * Both hold chosen trains despite the names: originStation is the departure train the user
     * picked and destinationStation the return train. A null originStation means the departure leg
     * is still being chosen.
     */
    public RajaTrainModel originStation, destinationStation;
    /**
     * Current results: departure and return train lists plus the search keys later sent when
     * locking.
     */
    public RajaSearchWagonResponse searchData;
    public TextView serverDescView;
    /**
     * Mirror of the available-only switch, passed to each new or reloaded list.
     */
    public boolean availableOnly;
    public RequestDayType requestDayType;
    public APPager pager;
    public Switch availableSwitch;
    public ViewGroup appBar;
    public TextView actionTitleView;
    public ImageView actionIconView;
    public TagContainerLayout tagContainer;
    public RajaSearchWagonRequestExtraData tripInfo;
    public ViewGroup showAvailableOnlyView;
    /**
     * Taken from the resetData intent extra; while true, the next listing first repeats a SAME_DAY
     * search. A lock success or the round-trip branch of onTrainSelected clears it.
     */
    public boolean resetData;

    @Override public RajaTrainListMvpPresenter createPresenter() {
        return new RajaTrainListPresenter();
    }

    /**
     * Shows the message in a global-error AnnounceDialog with an empty tag.
     */
    @Override public void showError(String message) {
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        builder.setMessage(message);
        builder.show(getSupportFragmentManager(), "");
    }

    /**
     * Starts by clearing the old tags and restoring the filter icon through onFilterCleared, then
     * rebuilds the tags from the new conditions. A null list leaves the cleared state; an empty
     * one hides the container.
     */
    @Override public void onFilterApplied(ArrayList<String> conditions) {
        onFilterCleared();
        if (conditions != null) {
            if (conditions.size() > 0) {
                tagContainer.setVisibility(View.VISIBLE);
                if (App.getLanguageManager().isRtl()) {
                    tagContainer.setGravity(Gravity.RIGHT);
                } else {
                    tagContainer.setGravity(Gravity.LEFT);
                }
                tagContainer.removeAllTags();
                // tags is the same list object as conditions, so removing a tag also shrinks the
                // caller's list.
                final ArrayList<String> tags = conditions;
                tagContainer.setTags(conditions);
                tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override public void onTagClick(int position) {
                        // Each tap removes that condition through the presenter, then redraws the
                        // rest or hides the container once none are left. Example: with tags [A,
                        // B], tapping position 0 removes A and redraws [B].
                        String condition = tags.get(position);
                        getPresenter().removeFilterCondition(RajaTrainListActivity.this, condition);
                        tags.remove(condition);
                        if (tags.size() <= 0) {
                            tagContainer.setVisibility(View.GONE);
                        } else {
                            tagContainer.removeAllTags();
                            tagContainer.setTags(tags);
                        }
                    }

                    @Override public void onTagLongClick(int position, String text) {

                    }

                    @Override public void onTagCrossClick(int position, String text) {

                    }
                });
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the source as USER in RajaDataManager before leaving for home.
     */
    @Override public void startHomeActivity() {
        RajaDataManager.getInstance().setSourceType(SourceType.USER);
        super.startHomeActivity();
    }

    @Override public void onBackPressed() {
        // super runs first so the back stack pops, or the activity finishes, before the picks are
        // cleared; after a finish there are no views left to update.
        super.onBackPressed();
        // Both picks are cleared whatever page was left, so the next tap is again treated as a
        // departure choice.
        originStation = null;
        destinationStation = null;
        if (isFinishing()) {
            return;
        }
        updateUI();
        // After the pop, a list fragment on top gets the filtered departure trains again; a filter
        // page still on top keeps the remove-filter action in the toolbar.
        final Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.container_raja_train_list);
        if (topFragment instanceof RajaTrainListFragment) {
            trainListFragment = (RajaTrainListFragment) getSupportFragmentManager().findFragmentById(R.id.container_raja_train_list);
            if (trainListFragment != null) {
                trainListFragment.loadTrains(getPresenter().filterTrains(searchData.departureTrains), availableOnly, getPresenter().sortType());
            }
        } else if (topFragment instanceof SortFilterFragment) {
            showRemoveFilter();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raja_train_list);
        // The toolbar action starts as the filter icon and opens the filter page.
        setupToolbarAction(R.id.toolbar_action, R.string.empty_message, R.drawable.ic_filter_white, this::onFilterClicked);
        // The filter page hands its filter back as a fragment result.
        getSupportFragmentManager().setFragmentResultListener(SortFilterFragment.RESULT_KEY, this,
                (key, result) -> getPresenter().applyFilter(result.getString(SortFilterFragment.ARG_FILTER)));
        serverDescView = findViewById(R.id.tv_server_desc_raja_train_list);
        appBar = findViewById(R.id.appbar);
        actionTitleView = findViewById(R.id.txt_action_title);
        actionIconView = findViewById(R.id.img_action_icon);
        tagContainer = findViewById(R.id.trainTagView);
        pager = findViewById(R.id.apPager);
        availableSwitch = findViewById(R.id.avalable_Switch);
        showAvailableOnlyView = findViewById(R.id.showAvailableOnly);
        showAvailableOnlyView.setOnClickListener(this);
        pager.setLeftImageOnClickListener(ButtonClickHandler.wrap(this));
        pager.setRightImageOnClickListener(ButtonClickHandler.wrap(this));
        // Toggling keeps availableOnly in step and tells the current list to show only purchasable
        // trains.
        availableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.availableOnly = isChecked;
            trainListFragment.setPurchasableOnly(isChecked);
        });

        if (savedInstanceState == null) {
            // A fresh start takes the trip and search results from RajaDataManager. Without both there
            // is nothing to list, so the activity closes.
            tripInfo = RajaDataManager.getInstance().getTripInfo();
            searchData = RajaDataManager.getInstance().getSearchWagonResponse();
            resetData = getIntent().getBooleanExtra("resetData", false);

            if (tripInfo != null && searchData != null) {
                if (resetData) {
                    // originStation is still null here, so this repeats the departure search,
                    // while the cached results are listed at once; onSearchResult later swaps in
                    // the new rows.
                    getPresenter().searchTrains(this, originStation, tripInfo, RequestDayType.SAME_DAY);
                }
                // Passing true adds the first list without a back-stack entry, so back from it
                // leaves the activity.
                loadTrainList(true, searchData.departureTrains, tripInfo.seatCount);
            } else {
                finish();
            }

        } else {
            // The singleton's state is restored first, then the surviving list fragment is picked
            // up; if several exist, the last one in the manager's list wins.
            RajaDataManager.getInstance().restoreState(savedInstanceState);
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RajaTrainListFragment) {
                    trainListFragment = (RajaTrainListFragment) fragment;
                }
            }
            // These keys must match those written in onSaveInstanceState.
            originStation = savedInstanceState.getParcelable("originStateSelected");
            destinationStation = savedInstanceState.getParcelable("destinationStateSelected");
            tripInfo = savedInstanceState.getParcelable("tripInfoState");
            searchData = savedInstanceState.getParcelable("searchData");
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The view is detached from the presenter only after super.onDestroy has run.
        getPresenter().detachView();
    }

    /**
     * Both callers fill the third argument with tripInfo.seatCount, and it is passed on to the
     * fragment. rajaTrainModels must not be null, since its size is read for the analytics log.
     */
    public void loadTrainList(final boolean removeFilter, final ArrayList<RajaTrainModel> rajaTrainModels, final int reqDate) {
        boolean hasResult = rajaTrainModels.size() > 0;
        RajaAnalytics.INSTANCE.logSearchResult(getApplicationContext(), hasResult, BusinessType.Train.name());
        // The presenter's current filter and sort type are applied before the fragment is built.
        trainListFragment = RajaTrainListFragment.newInstance(getPresenter().filterTrains(rajaTrainModels), reqDate, availableOnly, getPresenter().sortType());
        FragmentTransaction trainList = getSupportFragmentManager().beginTransaction();
        // true adds the departure list as the first page; false slides the return list in over it
        // and records a back-stack entry, so back returns to the departure list.
        if (removeFilter) {
            trainList.add(R.id.container_raja_train_list, trainListFragment);

        } else {
            trainList.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
            trainList.replace(R.id.container_raja_train_list, trainListFragment);
            trainList.addToBackStack("returnTicket");
        }
        trainList.commit();
    }

    @Override public void onResume() {
        super.onResume();
        // On return from another screen the latest pick is dropped: the return train if one was
        // chosen, otherwise the departure train on a one-way trip. On a round trip the departure
        // pick survives, so the return list shown stays valid.
        if (destinationStation != null) {
            destinationStation = null;
        } else if (originStation != null && tripInfo.getReturnDate() == null) {
            originStation = null;
        }
        // updateUI reads searchData, so it is skipped until results exist.
        if (searchData != null) {
            updateUI();
        }
        // The filter page hides the app bar, so the bar stays hidden while that page is on top.
        final Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.container_raja_train_list);
        if (topFragment instanceof SortFilterFragment) {
            appBar.setVisibility(View.GONE);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("searchData", searchData);
        outState.putParcelable("originStateSelected", originStation);
        outState.putParcelable("destinationStateSelected", destinationStation);
        outState.putParcelable("tripInfoState", tripInfo);
        // The singleton's own state is saved alongside, matching restoreState in onCreate.
        RajaDataManager.getInstance().saveState(outState);
    }

    /**
     * The first tap picks the departure train: a one-way trip is locked at once, and a round trip
     * moves on to the return list. The second tap picks the return train, which is locked together
     * with the departure train if it leaves no earlier.
     */
    @Override public void onTrainSelected(final RajaTrainModel trainModel) {
        NetworkCallback callBack = new NetworkCallback(this) {
            @Override public boolean keepAlive() {
                return true;
            }

            // Success only hides the loading and clears resetData; the passenger screen is opened
            // in onResponse.
            @Override public void onSuccess(ApiResponse response) {
                if (isActivityDestroyed()) {
                    return;
                }
                hideLoading();
                resetData = false;
            }

            @Override public void onResponse(String action, ApiResponse response) {
                // Ignored once the activity is closing or destroyed.
                if (isFinishing() || isActivityDestroyed()) return;

                // The lock result is both set and cached in RajaDataManager before the passenger
                // screen opens.
                RajaLockResponse result = Json.fromJson(String.valueOf(response.response.getErrorJson()), RajaLockResponse.class);
                RajaDataManager.getInstance().setLockResponse(result);
                RajaDataManager.getInstance().cacheLockResponse(result);
                // false marks this as the final pick, unlike the true logged when a round-trip
                // departure train is chosen.
                RajaAnalytics.INSTANCE.logTrainSelected(getApplicationContext(), trainModel.getTrainId(), false);
                Intent passenger = new Intent(RajaTrainListActivity.this, PassengerActivity.class);
                passenger.putExtra("passenger_business_type", BusinessType.Train);
                RajaTrainListActivity.this.startActivity(passenger);
            }

            // A failed lock undoes only the newest pick, the return train if set and otherwise the
            // departure train, so the user can choose again from the same list.
            @Override public void onFailure(String errorMessage, String errorDetail,
                                       ApiResponse response, ErrorInfo errorInfo) {
                if (isActivityDestroyed()) {
                    return;
                }
                if(destinationStation != null){
                    destinationStation = null;
                }else {
                originStation = null;
                }
                AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
                builder.setMessage(errorMessage);
                builder.show(getSupportFragmentManager(), "");
            }
        };
        // Set only in the departure branch, where it is always SAME_DAY, and used only by the
        // round-trip repeat search.
        final RequestDayType currentDay;
        if (originStation == null) {
            originStation = trainModel;
            currentDay = RequestDayType.SAME_DAY;
            if (tripInfo.getReturnDate() == null) {
                showLoading();
                // With no return date, destinationStation is sent as null together with both
                // search keys.
                RajaDataManager.getInstance().lockTrains(this, originStation, null, searchData.departureSearchKey, searchData.returnSearchKey, callBack);
            } else {
                // originStation is already set, so onSearchResult files this search's answer under
                // the return trains.
                if (resetData) {
                    getPresenter().searchTrains(this, originStation, tripInfo, currentDay);
                    resetData = false;
                }
                RajaAnalytics.INSTANCE.logTrainSelected(this, trainModel.getTrainId(), true);
                // Shows the return trains on a new back-stacked page, then retitles the pager for
                // the return leg.
                loadTrainList(false, searchData.returnTrains, tripInfo.seatCount);
                updateUI();
            }
        } else {
            // Departure times compare in milliseconds and equal times pass. Example: departure
            // 1000 and return 1000 is locked, while return 999 shows the toast and, since
            // destinationStation is set only after the check, nothing is kept.
            if (originStation.getDepartureTimeMillis() <= trainModel.getDepartureTimeMillis()) {
                showLoading();
                destinationStation = trainModel;
                RajaDataManager.getInstance().lockTrains(this, originStation, destinationStation, searchData.departureSearchKey, searchData.returnSearchKey, callBack);
            } else {
                Toast.makeText(this, getString(R.string.raja_error_arrival_date_lower_move_date),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Refreshes the toolbar, the server note and the pager texts for the leg being chosen;
     * searchData and tripInfo must be set.
     */
    public final void updateUI() {
        showFilterIcon();
        appBar.setVisibility(View.VISIBLE);
        // The server description is shown only when it is non-empty.
        if (searchData.description != null && searchData.description.length() > 0) {
            serverDescView.setVisibility(View.VISIBLE);
            serverDescView.setText(searchData.description);
        } else {
            serverDescView.setVisibility(View.GONE);
        }
        // Departure leg: origin to destination with the move date, using the with-info title on a
        // round trip. Return leg on a round trip: destination to origin with the return date.
        // After a pick on a one-way trip the first two texts stay as they were.
        if (originStation == null) {
            if (tripInfo.getReturnDate() == null) {
                pager.setText1(String.format(Locale.getDefault(), getResources().getString(R.string.raja_origin_to_destination), tripInfo.getOriginStation().getName(), tripInfo.getDestinationStation().getName()));
            } else {
                pager.setText1(String.format(Locale.getDefault(), getResources().getString(R.string.raja_origin_to_destination_with_info), tripInfo.getOriginStation().getName(), tripInfo.getDestinationStation().getName()));
            }
            pager.setText2(tripInfo.formatMoveDate());
        } else {
            if (tripInfo.getReturnDate() != null) {
                pager.setText1(String.format(Locale.getDefault(), getResources().getString(R.string.raja_destination_to_origin_with_info), tripInfo.getDestinationStation().getName(), tripInfo.getOriginStation().getName()));
                pager.setText2(tripInfo.formatReturnDate());
            }
        }
        // The third text is rebuilt from the trip on every call.
        pager.setText3(tripInfo.buildDescription(this));
    }

    /**
     * Results go into the departure or return slot depending on whether a departure train is
     * picked; the response's departureTrains and departureSearchKey feed either slot, and the list
     * always shows the new rows.
     */
    @Override public void onSearchResult(RajaSearchWagonResponse response) {
        if (originStation == null) {
            searchData.departureTrains = response.departureTrains;
            searchData.departureSearchKey = response.departureSearchKey;
        } else {
            searchData.returnTrains = response.departureTrains;
            searchData.returnSearchKey = response.departureSearchKey;
        }
        updateUI();
        trainListFragment.loadTrains(getPresenter().filterTrains(response.departureTrains), availableOnly, getPresenter().sortType());
    }

    /**
     * Reloads from departureTrains, whichever leg is showing.
     */
    @Override public void refreshTrainList() {
        trainListFragment.loadTrains(getPresenter().filterTrains(searchData.departureTrains), availableOnly, getPresenter().sortType());
    }

    /**
     * Resets the toolbar and pager, then reapplies the available-only flag to the current list.
     */
    @Override public void onFilterCleared() {
        tagContainer.removeAllTags();
        showFilterIcon();
        updateUI();
        trainListFragment.setPurchasableOnly(availableOnly);
    }

    /**
     * Puts the filter page over the list with the current filter as JSON and a back-stack entry,
     * so back closes it; the chosen filter returns through the fragment result listener set in
     * onCreate.
     */
    public final void onFilterClicked() {
        showRemoveFilter();
        SortFilterFragment filterFragment = SortFilterFragment.newInstance(Json.toJson(RajaDataManager.getInstance().getFilter(true)));
        FragmentTransaction doneFilter = getSupportFragmentManager().beginTransaction();
        doneFilter.add(R.id.container_raja_train_list, filterFragment);
        doneFilter.addToBackStack("TrainFilterFragment");
        doneFilter.commit();
        appBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the filter page is on top.
     */
    public void removeFilter() {
        Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.container_raja_train_list);
        if (topFragment instanceof SortFilterFragment) {
            SortFilterFragment doneFilter = (SortFilterFragment) topFragment;
            doneFilter.clearFilter();
        }
    }

    /**
     * The right arrow moves to the next day and the left to the previous; the available-only row
     * flips the switch, which runs its checked listener.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRight:
                moveToNextDay();
                RajaAnalytics.INSTANCE.logDateChange(this, true);
                break;
            case R.id.imgLeft:
                moveToPreDay();
                RajaAnalytics.INSTANCE.logDateChange(this, false);
                break;
            case R.id.showAvailableOnly:
                availableSwitch.setChecked(!availableSwitch.isChecked());
        }
    }

    /**
     * Checks the date for the current leg: the move date for departure, or the return date once a
     * departure train is picked. A valid move asks the presenter for a PRE_DAY search; otherwise a
     * toast explains why not.
     */
    public void moveToPreDay() {
        requestDayType = RequestDayType.PRE_DAY;
        if (originStation == null) {
            if (tripInfo.canMovePreviousDay()) {
                getPresenter().searchTrains(this, originStation, tripInfo, requestDayType);
            } else {
                Toast.makeText(this, getString(R.string.raja_error_move_date_invalid),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            if (tripInfo.canMoveReturnPreviousDay()) {
                getPresenter().searchTrains(this, originStation, tripInfo, requestDayType);
            } else {
                Toast.makeText(this, getString(R.string.raja_error_arrival_date_lower_move_date),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same checks as moveToPreDay toward the next day; both refusals show the same message.
     */
    public void moveToNextDay() {
        requestDayType = RequestDayType.NEXT_DAY;
        if (originStation == null) {
            if (tripInfo.canMoveNextDay()) {
                getPresenter().searchTrains(this, originStation, tripInfo, requestDayType);
            } else {
                Toast.makeText(this, getString(R.string.raja_error_move_date_after_arrival_date),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            if (tripInfo.canMoveReturnNextDay()) {
                getPresenter().searchTrains(this, originStation, tripInfo, requestDayType);
            } else {
                Toast.makeText(this, getString(R.string.raja_error_move_date_after_arrival_date),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Swaps the toolbar action to an accent remove-filter label that clears the filter page on
     * top.
     */
    public void showRemoveFilter() {
        actionTitleView.setVisibility(View.VISIBLE);
        actionIconView.setVisibility(View.GONE);
        actionTitleView.setText(getString(R.string.remove_filter));
        actionTitleView.setTextColor(ContextCompat.getColor(this, R.color.accent));
        actionTitleView.setOnClickListener((View v) -> {
            removeFilter();
        });
    }

    /**
     * Puts the filter icon back in place of the remove-filter label.
     */
    public void showFilterIcon() {
        actionTitleView.setVisibility(View.GONE);
        actionIconView.setVisibility(View.VISIBLE);
        actionIconView.setImageResource(R.drawable.ic_filter_white);
    }
}
