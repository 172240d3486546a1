/*
 * Runs the train search form: it collects origin, destination, move and return dates, ticket type,
 * passenger count and the coupe choice from its widgets, validates them, and hands them to the
 * presenter, which answers through the RajaSearchWagonView callbacks such as setTicketTypes,
 * showError and openTrainList. Station and date pickers are opened through the host activity,
 * which must implement RajaGetWagonInteraction and keeps the chosen Date values; the fragment only
 * shows their formatted text. The picks return through onOriginSelected, onDestinationSelected,
 * onMoveDateSelected and onArrivalDateSelected. The arrival label's visibility marks a two-way
 * search, and submitSearch sends a return date only while that label is visible.
 */
package com.cyvirel.app.mvp.raja;

import app.dialog2.MessageDialog;

import com.dorlerio.aspardproject.app.R;

import shared.app.core.widget.spinner.SimpleSpinnerAdapter;
import click.ClickListeners;
import com.cyvirel.app.App;
import com.jakewharton.rxbinding2.view.RxView;
import dj.DateFormatter;
import app.base.LanguageExtensionsKt;
import app.logging.AppLogger;
import io.reactivex.disposables.Disposable;
import text.MessageUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import hybrid.HybridNavigator;
import ir.welvotra.android.common.toolbar.HybridBusinessType;
import com.cyvirel.app.mvp.raja.model.TrainStationModel;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelWithIcon;

import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@CustomerSupportMarker(value = "f25")
public class RajaSearchWagonFragment extends RajaBaseFragment<RajaSearchWagonPresenter> implements View.OnClickListener, RajaSearchWagonView {
    /**
     * Subscription to the throttled search-button clicks, made in initViews and disposed in
     * onDestroy.
     */
    public Disposable searchClickDisposable;
    public CheckBox coupeCheckBox;

    /**
     * Receives each search click that gets past the throttle; the emitted item is ignored.
     */
    public final void onSearchClicked(Object o) {
        submitSearch();
    }

    /**
     * Tells the host which field a picker is for; this class passes only ORIGIN and DESTINATION to
     * openPicker.
     */
    public enum GetWagonClickType {
        ORIGIN,
        DESTINATION,
        MOVE_DATE,
        ARRIVAL_DATE
    }

    /**
     * Contract the host activity must fulfil: it opens the pickers, owns the move and arrival Date
     * values and decides whether they are valid, while the fragment keeps only their display text.
     */
    public interface RajaGetWagonInteraction {
        void openPicker(GetWagonClickType clickType);
        void openDatePicker(boolean isSingleTrip);
        void onMoveDateChanged(Date date);
        void onArrivalDateChanged(Date date);
        Date getMoveDate();
        Date getArrivalDate();
        boolean isMoveDateValid();
        boolean isArrivalDateValid();
    }
    /**
     * Assigned in onAttach, so the click handlers and validation can rely on it once the fragment
     * is attached.
     */
    public RajaGetWagonInteraction interaction;
    public SegmentedGroup tripTypeGroup;
    public ApLabelWithIcon originLabel;
    public ApLabelWithIcon destinationLabel;
    public ApLabelWithIcon moveDateLabel;
    public ApLabelWithIcon arrivalDateLabel;
    public Spinner ticketTypeSpinner;
    public Spinner passengerCountSpinner;
    public APStickyBottomButton searchButton;
    public CardView descriptionCard;
    public AppCompatTextView descriptionTextView;

    /**
     * Adds the tourism menu (my tickets, rules) to the host activity.
     */
    private void setupMenu() {

        MenuHost menuHost;
        // requireActivity throws when the fragment is not attached; the menu is then skipped
        // without an error.
        try {
            menuHost = requireActivity();
        } catch (Exception e) {
            return;
        }

        // The provider is bound to the view lifecycle at CREATED, so it is removed when the view
        // is destroyed and added again by the next initViews, and menu items do not pile up.
        menuHost.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_tourism, menu);

                int[] menuIds = {
                        R.id.menu_item_my_ticket,
                        R.id.menu_item_rules
                };

                // Both items are forced into the overflow menu, whatever the XML says.
                for (int res : menuIds) {
                    menu.findItem(res).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                }

                // Titles are built by the base activity so each carries its icon; this cast
                // requires a base.BaseActivity host.
                menu.findItem(R.id.menu_item_rules)
                        .setTitle(((base.BaseActivity) requireActivity()).createMenuTitle(getString(R.string.ap_tourism_fair_rules_fragment_title), R.drawable.ic_tourism_rules));

                ((MenuItem) menu.findItem(R.id.menu_item_my_ticket))
                        .setTitle(((base.BaseActivity) requireActivity()).createMenuTitle(getString(R.string.ap_tourism_my_tickets_label), R.drawable.ic_tourism_my_ticket));
            }

            @Override
            public void onMenuClosed(@NonNull Menu menu) {
                MenuProvider.super.onMenuClosed(menu);
            }

            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

                if (menuItem.getItemId() == R.id.menu_item_my_ticket) {
                    // A detached fragment returns false, leaving the item unhandled.
                    if (getActivity() == null)
                        return false;

                    HybridNavigator.openPage(requireActivity(), App.getComponent(), "Train",
                            getString(R.string.ap_tourism_ticket_list_page_title), HybridBusinessType.TICKET, null);
                    return true;
                } else if (menuItem.getItemId() == R.id.menu_item_rules) {
                    if (getActivity() == null)
                        return false;
                    ((RajaSearchWagonActivity) getActivity()).openHybridPage("rules",

                            getString(R.string.ap_tourism_fair_rules_fragment_title));
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.CREATED);
    }

    @Override
    public void onOriginClick() {
        interaction.openPicker(GetWagonClickType.ORIGIN);
    }

    @Override
    public void onDestinationClick() {
        interaction.openPicker(GetWagonClickType.DESTINATION);
    }

    @Override
    public void submitSearch() {

        // validateInput has already put its error text on the labels, so a failed check just stops
        // here.
        if (!validateInput())
            return;

        // The shared passenger list is emptied before every new search so passengers from an
        // earlier trip are not reused.
        RajaDataManager.getInstance().passengers.clear();

        String originStationName = null;
        String destinationStationName = null;

        // Reporting reads the presenter's stations and the widgets; any exception thrown here is
        // swallowed so the search call below still runs.
        try {
            originStationName = originLabel.getText();
            destinationStationName = destinationLabel.getText();
            RajaSearchReporter.INSTANCE.reportSearch(
                    (tripTypeGroup.getCheckedRadioButtonId() == R.id.rdi_one_way_ticket_type_search_wagon_raja),
                    String.valueOf(getPresenter().getOriginStation().getId()),
                    String.valueOf(getPresenter().getDestinationStation().getId()),
                    interaction.getMoveDate(),
                    interaction.getArrivalDate(),
                    String.valueOf(passengerCountSpinner.getSelectedItemPosition() + 1),
                    originStationName,
                    destinationStationName,
                    coupeCheckBox.isChecked()
            );
        } catch (Exception ignored) {
        }

        // The return date goes only while the arrival label is visible, and the passenger count is
        // spinner position + 1, so position 0 means 1 passenger.
        getPresenter().searchWagon(
                getActivity(),
                interaction.getMoveDate(),
                arrivalDateLabel.getVisibility() == View.VISIBLE ? interaction.getArrivalDate() : null,
                (TicketType) ticketTypeSpinner.getItemAtPosition(ticketTypeSpinner.getSelectedItemPosition()),
                passengerCountSpinner.getSelectedItemPosition() + 1,
                coupeCheckBox.isChecked()
        );
    }

    @Override
    public void openTrainList(RajaSearchWagonRequestExtraData data) {
        // The trip is stored in the shared data manager after its personal info is cleared, and is
        // also passed to TrainListActivity as the "train_trip_info" extra.
        RajaDataManager.getInstance().clearPersonalInfo();
        RajaDataManager.getInstance().setTripInfo(data);
        Intent intent = new Intent(getActivity(), TrainListActivity.class);
        intent.putExtra("train_trip_info", data);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_raja_get_wagon;
    }

    @Override
    public void setTicketTypes(List<TicketType> ticketTypes, int defaultSelectedIndex) {
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(getActivity(), ticketTypes);
        ticketTypeSpinner.setAdapter(adapter);
        // defaultSelectedIndex must be a valid position in ticketTypes.
        ticketTypeSpinner.setSelection(defaultSelectedIndex);
    }

    @Override
    public void setPassengerCount(int count, int defaultSelectedIndex) {
        List<com.cyvirel.app.models.NumberItem> data = new ArrayList<>();
        // Items run from 1 to count, so position p holds p + 1; submitSearch depends on this. With
        // count 3 the spinner shows 1, 2, 3, and a count of 0 leaves it empty.
        for (int i = 1; i <= count; i++) {
            data.add(new com.cyvirel.app.models.NumberItem(i));
        }
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(getActivity(), data);
        passengerCountSpinner.setAdapter(adapter);
        passengerCountSpinner.setSelection(defaultSelectedIndex);
    }

    @Override
    public void setCoupeChecked(boolean check) {
        coupeCheckBox.setChecked(check);
    }

    @Override
    public void showDescription(String description) {
        descriptionCard.setVisibility(View.VISIBLE);
        descriptionTextView.setText(description);
    }

    @Override
    public void hideDescription() {
        descriptionCard.setVisibility(View.GONE);
    }

    @Override
    public void initViews(View root, Bundle savedInstanceState) {
        coupeCheckBox = root.findViewById(R.id.ch_coupe_search_wagon_raja);
        tripTypeGroup = root.findViewById(R.id.sgm_trip_type_search_wagon_raja);
        originLabel = root.findViewById(R.id.apl_origin_search_wagon_raja);
        destinationLabel = root.findViewById(R.id.apl_destination_search_wagon_raja);
        moveDateLabel = root.findViewById(R.id.apl_move_date_search_wagon_raja);
        arrivalDateLabel = root.findViewById(R.id.apl_arrival_date_search_wagon_raja);
        ticketTypeSpinner = root.findViewById(R.id.aps_ticket_type_search_wagon_raja);
        passengerCountSpinner = root.findViewById(R.id.aps_passenger_count_search_wagon_raja);
        searchButton = root.findViewById(R.id.bt_search_search_wagon_raja);
        descriptionCard = root.findViewById(R.id.description);
        descriptionTextView = root.findViewById(R.id.descriptionText);
        TextView reserveCoupeTV = root.findViewById(R.id.tv_coupe_search_wagon_raja);

        // Every clickable field is routed through ClickListeners.wrap to onClick on this fragment.
        root.findViewById(R.id.lyt_coupe_search_wagon_raja).setOnClickListener(ClickListeners.wrap(this));
        // throttleFirst lets the first tap through and drops any tap in the next 800 ms. Taps at
        // 0, 300 and 900 ms start searches at 0 and 900 only.
        searchClickDisposable = RxView.clicks(searchButton)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(o -> onSearchClicked(o));
        destinationLabel.setOnClickListener(ClickListeners.wrap(this));
        originLabel.setOnClickListener(ClickListeners.wrap(this));
        moveDateLabel.setOnClickListener(ClickListeners.wrap(this));
        arrivalDateLabel.setOnClickListener(ClickListeners.wrap(this));

        setupMenu();

        // The trip-type listener is set before extra data loads, so trip-type changes made while
        // loading also update the arrival label.
        setupTripTypeListener();
        // The presenter is attached to the activity before extra data is loaded, and again
        // afterwards.
        getPresenter().attachView(getActivity());

        // In left-to-right languages the coupe text is aligned to the left.
        if (App.lang().isLtr()) {
            reserveCoupeTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // A deep link passes serialized search data under "bundle_extra_data", and parse failures
        // are only logged; any other source loads with null. With no arguments, nothing is loaded.
        if (getArguments() != null) {
            if (getArguments().getSerializable("source_type") == SourceType.DEEP_LINK) {
                String extraDataSerialized = getArguments().getString("bundle_extra_data");
                if (extraDataSerialized != null) {
                    try {
                        getPresenter().loadExtraData(extraDataSerialized);
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            } else {
                getPresenter().loadExtraData(null);
            }
        }

        getPresenter().attachView(getActivity());
    }

    /**
     * Called at the start of every onClick, so touching any field removes the errors shown by the
     * last validation.
     */
    public final void clearErrors() {
        arrivalDateLabel.setError(null);
        moveDateLabel.setError(null);
        destinationLabel.setError(null);
        originLabel.setError(null);
    }

    /**
     * Runs every check instead of stopping at the first, so all errors show at once. The validity
     * and path checks run only when their fields have text, and the empty checks cover the rest.
     * Example: one-way, origin set, destination empty skips the path check, sets the
     * destination-empty error and returns false.
     */
    public final boolean validateInput() {
        boolean result = true;
        if (arrivalDateLabel.getVisibility() == View.VISIBLE) {
            if (arrivalDateLabel.getText().length() == 0) {
                arrivalDateLabel.setError(getString(R.string.ap_tourism_error_return_date_empty));
                result = false;
            } else if (moveDateLabel.getText().length() > 0 &&
                    !interaction.isArrivalDateValid()) {
                arrivalDateLabel.setError(
                        getString(R.string.ap_tourism_error_return_date_after_move_date)
                );
                result = false;
            }
        }
        if (moveDateLabel.getText().length() > 0 &&
                !interaction.isMoveDateValid()) {
            moveDateLabel.setError(getString(R.string.ap_tourism_error_move_date_invalid));
            result = false;
        }
        if (moveDateLabel.getText().length() == 0) {
            moveDateLabel.setError(getString(R.string.ap_tourism_error_move_date_empty));
            result = false;
        }
        if (destinationLabel.getText().length() > 0 &&
                originLabel.getText().length() > 0 && !getPresenter().isPathValid()) {
            destinationLabel.setError(getString(R.string.ap_tourism_error_no_path_found));
            result = false;
        }
        if (destinationLabel.getText().length() == 0) {
            destinationLabel.setError(getString(R.string.ap_tourism_error_destination_empty));
            result = false;
        }
        if (originLabel.getText().length() == 0) {
            originLabel.setError(getString(R.string.ap_tourism_error_origin_empty));
            result = false;
        }

        return result;
    }

    public final void setupTripTypeListener() {
        tripTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int checkedItemId = radioGroup.getCheckedRadioButtonId();
                // For one-way, the stored arrival date and its label text are cleared only when
                // the host is RajaSearchWagonActivity, and the label is then hidden.
                if (checkedItemId == R.id.rdi_one_way_ticket_type_search_wagon_raja) {

                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity instanceof RajaSearchWagonActivity) {
                        ((RajaSearchWagonActivity) fragmentActivity).clearArrivalDate();
                        setArrivalDate(null);
                    }

                    // Returns early when the label is already in the wanted state, so nothing is
                    // changed twice.
                    if (arrivalDateLabel.getVisibility() == View.GONE) return;
                    arrivalDateLabel.setVisibility(View.GONE);
                } else if (checkedItemId == R.id.rdi_two_way_ticket_type_search_wagon_raja) {
                    if (arrivalDateLabel.getVisibility() == View.VISIBLE) return;
                    // A stale error is removed before the arrival label is shown again.
                    arrivalDateLabel.setError(null);
                    arrivalDateLabel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that does not implement the interaction makes attaching fail with
        // IllegalAccessError.
        if (!(context instanceof RajaGetWagonInteraction)) {
            throw new IllegalAccessError("Activity must implement RajaGetWagonInteraction");
        }
        interaction = (RajaGetWagonInteraction) context;
    }

    @Override
    public void onOriginSelected(TrainStationModel model) {
        // The presenter keeps the model for the path check, reporting and the search, while the
        // label shows only its name.
        getPresenter().setOriginStation(model);
        originLabel.setText(model.getName());
    }

    @Override
    public void onDestinationSelected(TrainStationModel model) {
        getPresenter().setDestinationStation(model);
        destinationLabel.setText(model.getName());
    }

    @Override
    public void onMoveDateSelected(Date date) {
        // The activity stores the Date first, then the label shows it in Persian or Gregorian form
        // depending on the app language; null clears the text.
        interaction.onMoveDateChanged(date);
        setMoveDate(
                date == null ? null : DateFormatter.format(date, LanguageExtensionsKt.isPersian(App.lang()))
        );
    }

    @Override
    public void onArrivalDateSelected(Date date) {
        if (date != null) {
            arrivalDateLabel.setVisibility(View.VISIBLE);
        }
        // Picking an arrival date always switches to two-way. If the selection changes, the
        // trip-type listener also shows the label, even when the date is null.
        tripTypeGroup.check(R.id.rdi_two_way_ticket_type_search_wagon_raja);
        interaction.onArrivalDateChanged(date);
        setArrivalDate(
                date == null ? null : DateFormatter.format(date, LanguageExtensionsKt.isPersian(App.lang()))
        );
    }

    @Override
    public void onDestroy() {
        // Disposing stops the throttled stream from calling into a destroyed fragment.
        if (searchClickDisposable != null) {
            searchClickDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The trip type is read before dispatching, so the date picker knows whether to ask for a
        // single date.
        boolean isOneWay = (tripTypeGroup.getCheckedRadioButtonId() == R.id.rdi_one_way_ticket_type_search_wagon_raja);
        clearErrors();
        int id = view.getId();
        if (id == R.id.lyt_coupe_search_wagon_raja) {
            // Tapping anywhere on the coupe row toggles the checkbox.
            coupeCheckBox.setChecked(!coupeCheckBox.isChecked());
        } else if (id == R.id.apl_destination_search_wagon_raja) {
            getPresenter().onDestinationClicked();
        } else if (id == R.id.apl_origin_search_wagon_raja) {
            getPresenter().onOriginClicked();
        } else if (id == R.id.apl_move_date_search_wagon_raja || id == R.id.apl_arrival_date_search_wagon_raja) {
            interaction.openDatePicker(isOneWay);
        }
    }

    @Override
    public RajaSearchWagonPresenter createPresenter() {
        return new RajaSearchWagonPresenterImpl();
    }

    /**
     * Retry attaches the presenter to the activity again; returning null satisfies the Kotlin Unit
     * callback type.
     */
    public final Unit onRetryClicked(Integer positionId, View view) {
        getPresenter().attachView(getActivity());
        return null;
    }

    /**
     * Cancel closes the host activity when there is one.
     */
    public final Unit onCancelClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
        return null;
    }

    @Override
    public void showError(String rawMessage) {
        // The error dialog falls back to the generic server-data message when no raw message is
        // given.
        MessageDialog alertDialog = MessageDialog.newInstance(
                2,
                getString(R.string.ap_general_error),
                MessageUtils.orDefault(
                        rawMessage,
                        getString(R.string.ap_general_error_retrieve_server_data)
                ),
                getString(R.string.ap_general_retry),
                getString(R.string.ap_general_cancel)
        );
        // Action 1 retries and action 2 cancels; both are set before the dialog is shown.
        alertDialog.setAction1ViewCallback((x, y) -> {
            onRetryClicked(x, y);
            return null;
        });
        alertDialog.setAction2Callback(() -> onCancelClicked());
        alertDialog.show(getChildFragmentManager(), "");
    }

    public void setArrivalDate(String date) {
        arrivalDateLabel.setText(date);
    }

    public void setMoveDate(String date) {
        moveDateLabel.setText(date);
    }

    @Override
    public void openHistory() {
        startActivity(new Intent(getActivity(), RajaHistoryActivity.class));
    }
}
