/*
 * Runs the one-way flight search form. It binds a route pack view, the passenger and cabin inputs,
 * a search button and a loading overlay, and drives them from a TicketViewModel that is created
 * lazily with the hosting activity's factory. Taps open child picker dialogs, whose results come
 * back through the listener callbacks and are written into the view model. The view model's
 * request data, loading flag and error message LiveData then flow back through three observers
 * that redraw the form. bindViews must run before setupListeners, the observers or the static
 * accessors, because each view field throws while it is still unset.
 */
package tr.com.telriro.android.flight.userinputs.oneway;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import java.util.HashMap;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import core.android.library.base.ui.FragmentOwner;
import extensions.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tr.com.telriro.android.flight.SpFlightActivity;
import tr.com.telriro.android.flight.SparseDayEntityArray;
import tr.com.telriro.android.flight.data.entity.AirportModel;
import tr.com.telriro.android.flight.data.entity.FlightCabin;
import tr.com.telriro.android.flight.data.entity.FlightCabinData;
import tr.com.telriro.android.flight.data.entity.PassengerPack;
import tr.com.telriro.android.flight.data.entity.RequestData;
import tr.com.telriro.android.flight.data.entity.TicketType;
import tr.com.telriro.android.flight.widgets.InputTextView;
import tr.com.telriro.android.flight.widgets.RoutPackView;
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity;

import flight.common.android.module.booking.CabinPickerDialog;
import flight.common.android.module.booking.DatePickerDialog;
import flight.common.android.module.booking.PassengerPickerDialog;
import com.dorlerio.aspardproject.app.R;
import flight.common.android.module.booking.ticket.airport.AirportPickerDialog;
import flight.common.android.module.booking.ticket.viewmodel.TicketViewModel;

public final class OneWayFlightFragment extends FragmentOwner<SpFlightActivity> implements
        AirportPickerDialog.Listener,
        PassengerPickerDialog.Listener,
        CabinPickerDialog.Listener,
        AppDialog.ClickHandler,
        DatePickerDialog.Listener,
        RoutPackView.RoutPackListener {

    /**
     * Records which end of the route the open airport picker is choosing. The constant's name is
     * stored in the saved-state bundle, so renaming a constant makes Input.valueOf throw
     * IllegalArgumentException when an older saved state is restored.
     */
    public enum Input {
        FROM, TO
    }

    /**
     * Holds the ViewModelSupplier. The TicketViewModel is built on the first getViewModel call,
     * and every later call returns that same instance.
     */
    public final Lazy viewModelLazy;
    /**
     * Defaults to FROM. onFromClick and onToClick set it before showing a picker, and
     * onAirportSelected reads it to decide which end receives the chosen airport.
     */
    public Input currentInput = Input.FROM;

    public RoutPackView packView;
    public InputTextView inputPassengerCount;
    public InputTextView inputCabin;
    public Button searchButton;

    public ViewGroup loadingView;

    /**
     * Only cleared here, in clearFindViewByIdCache; a null map is skipped.
     */
    public HashMap viewCache;

    /**
     * The first call runs ViewModelSupplier, which needs the fragment to be attached to an
     * SpFlightActivity.
     */
    public final TicketViewModel getViewModel() {
        return (TicketViewModel) viewModelLazy.getValue();
    }

    /**
     * Passes the layout resource to FragmentOwner, which inflates it. Creating the Lazy here costs
     * nothing until the view model is first read.
     */
    public OneWayFlightFragment() {
        super(R.layout.sp_flight_one_way_fragment);
        this.viewModelLazy = LazyKt.lazy(new ViewModelSupplier());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the route end that was being picked when the fragment was recreated. A picker
        // dialog restored by the child FragmentManager can then still deliver its airport to the
        // right end. A missing key keeps the FROM default.
        if (savedInstanceState != null && savedInstanceState.getString("current_input") != null) {
            this.currentInput = Input.valueOf(savedInstanceState.getString("current_input"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored by enum name, and read back with Input.valueOf in onCreate.
        outState.putString("current_input", this.currentInput.name());
    }

    /**
     * Used by the inner observers to reach the view. It throws
     * UninitializedPropertyAccessException naming the field if bindViews has not assigned it yet.
     * The two accessors below follow the same rule.
     */
    public static final InputTextView getCabinInput(OneWayFlightFragment fragment) {
        InputTextView input = fragment.inputCabin;
        if (input != null) {
            return input;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inputCabin");
            throw null;
        }
    }

    public static final InputTextView getPassengerInput(OneWayFlightFragment fragment) {
        InputTextView input = fragment.inputPassengerCount;
        if (input != null) {
            return input;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inputPassengerCount");
            throw null;
        }
    }

    public static final RoutPackView getPackView(OneWayFlightFragment fragment) {
        RoutPackView view = fragment.packView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("packView");
            throw null;
        }
    }

    /**
     * Lets the static inner click actions reach the lazily built view model through their fragment
     * reference.
     */
    public static final TicketViewModel viewModelOf(OneWayFlightFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Shows the overlay for true and hides it for false. Both branches throw if bindViews has not
     * set loadingView.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            ViewGroup loading = this.loadingView;
            if (loading != null) {
                ViewUtils.show(loading);
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        } else {
            ViewGroup loading = this.loadingView;
            if (loading != null) {
                ViewUtils.hide(loading);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
        }
    }

    /**
     * Each view is checked in turn, pack view, then passenger input, then cabin input, then search
     * button. The first field still unset throws with its name, and the remaining listeners are
     * not installed.
     */
    @Override
    public void setupListeners() {
        RoutPackView pack = this.packView;
        if (pack != null) {
            pack.setListener(this);
            InputTextView passengerInput = this.inputPassengerCount;
            if (passengerInput != null) {
                // Tapping the passenger input opens the passenger picker, through
                // DepartureDatePickerAction.
                ViewUtils.setOnClick(passengerInput, (Function1) (new DepartureDatePickerAction(this)));
                InputTextView cabinInput = this.inputCabin;
                if (cabinInput != null) {
                    ViewUtils.setOnClick(cabinInput, (Function1) (new CabinPickerAction(this)));
                    Button button = this.searchButton;
                    if (button != null) {
                        ViewUtils.setOnClick(button, (Function1) (new SearchClickAction(this)));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("searchButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputCabin");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("inputPassengerCount");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("packView");
            throw null;
        }
    }

    /**
     * Observing with the view lifecycle owner detaches the observers when the view is destroyed. A
     * recreated view therefore does not collect duplicate observers.
     */
    @Override
    public void setupObservers() {
        // Each request data change redraws the route, cabin and passenger texts and the search
        // button state.
        this.getViewModel().getRequestData().observe(this.getViewLifecycleOwner(), (Observer) (new BindingObserver()));
        this.getViewModel().getLoading().observe(this.getViewLifecycleOwner(), (Observer) (new LoadingObserver()));
        this.getViewModel().getErrorMessage().observe(this.getViewLifecycleOwner(), (Observer) (new MessageObserver()));
    }

    /**
     * Sets currentInput before the picker opens, so the airport later passed to onAirportSelected
     * goes to the origin.
     */
    @Override
    public void onFromClick(RoutPackView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.currentInput = Input.FROM;
        // The view model supplies the airport list for the chosen end. The flag is true here and
        // false in onToClick.
        DialogFragment dialog = AirportPickerDialog.Companion.newInstance(this.getViewModel().getAirports(this.currentInput), true);
        FragmentManager manager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");
        dialog.show(manager, null);
    }

    /**
     * Picker dialogs are child fragments. Setting the callbacks on attach covers dialogs shown
     * from this fragment and also dialogs recreated by the FragmentManager after a configuration
     * change, whose old listener reference is gone. The chain stops at the first matching type,
     * and AppDialog is checked last.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        Intrinsics.checkParameterIsNotNull(childFragment, "childFragment");
        super.onAttachFragment(childFragment);
        if (childFragment instanceof AirportPickerDialog) {
            ((AirportPickerDialog) childFragment).setListener(this);
        } else if (childFragment instanceof PassengerPickerDialog) {
            ((PassengerPickerDialog) childFragment).setListener(this);
        } else if (childFragment instanceof CabinPickerDialog) {
            ((CabinPickerDialog) childFragment).setListener(this);
        } else if (childFragment instanceof DatePickerDialog) {
            ((DatePickerDialog) childFragment).setListener(this);
        } else if (childFragment instanceof AppDialog) {
            ((AppDialog) childFragment).setClickHandler(this);
        }

    }

    /**
     * Marks the current request data as one-way each time the fragment resumes. It changes the
     * held object directly rather than setting a new LiveData value. When no request data exists
     * yet, nothing is changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        RequestData data = (RequestData) this.getViewModel().getRequestData().getValue();
        if (data != null) {
            data.setTicketType(TicketType.OneWay);
        }

    }

    /**
     * Each lookup is checked for null before the cast. A layout missing any of the five ids fails
     * here with that id in the message.
     */
    @Override
    public void bindViews(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        View found = view.findViewById(R.id.pack_view);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.pack_view)");
        this.packView = (RoutPackView) found;
        found = view.findViewById(R.id.input_passenger_count);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.input_passenger_count)");
        this.inputPassengerCount = (InputTextView) found;
        found = view.findViewById(R.id.input_cabin);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.input_cabin)");
        this.inputCabin = (InputTextView) found;
        found = view.findViewById(R.id.btn_search_flight);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.btn_search_flight)");
        this.searchButton = (Button) found;
        found = view.findViewById(R.id.lyt_progress);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.lyt_progress)");
        this.loadingView = (ViewGroup) found;
    }

    /**
     * Opens the date picker seeded with the first data pack's departure day. If the request data,
     * its packs or the pack at index 0 is missing, the seed is null.
     */
    @Override
    public void onDepartureClick(RoutPackView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        RequestData data = (RequestData) this.getViewModel().getRequestData().getValue();
        SparseArray<RequestData.DataPack> packs;
        RequestData.DataPack pack;
        DayEntity departure;
        // Only index 0 is read, because a one-way request uses a single leg.
        if (data != null && (packs = data.getDataPacks()) != null && (pack = packs.get(0)) != null) {
            departure = pack.getDepartureDay();
        } else {
            departure = null;
        }
        DatePickerDialog.Companion picker = DatePickerDialog.Companion;
        // The seed is stored at key 0 even when it is null. With no departure chosen, the picker
        // therefore receives one null entry.
        SparseDayEntityArray validDays = new SparseDayEntityArray();
        validDays.put(0, departure);
        Unit unit = Unit.INSTANCE;
        // 10 is the default-argument mask for the omitted parameters
        DialogFragment dialog = DatePickerDialog.Companion.newInstance(validDays, null, TicketType.OneWay);
        FragmentManager manager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");
        dialog.show(manager, null);
    }

    /**
     * Mirrors onFromClick for the destination. currentInput becomes TO, so the picked airport is
     * applied to the arrival end.
     */
    @Override
    public void onToClick(RoutPackView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.currentInput = Input.TO;
        DialogFragment dialog = AirportPickerDialog.Companion.newInstance(this.getViewModel().getAirports(this.currentInput), false);
        FragmentManager manager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");
        dialog.show(manager, null);
    }

    /**
     * Static bridges used by the inner observers. Each one forwards to the matching instance
     * method without doing anything else.
     */
    public static final void bindRequestData(OneWayFlightFragment fragment, RequestData requestData) {
        fragment.updateSearchButton(requestData);
    }

    public static final void setLoadingState(OneWayFlightFragment fragment, boolean isLoading) {
        fragment.setLoading(isLoading);
    }

    /**
     * Removing a leg has no meaning on a one-way form, so the interface's default handling is
     * used.
     */
    @Override
    public void onRemoveClick(RoutPackView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        RoutPackView.RoutPackListener.ListenerDefaults.onRemoveClick(this, view);
    }

    /**
     * The view model swaps the ends. The request data observer then redraws both airport names.
     */
    @Override
    public void onSwapClick(RoutPackView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.getViewModel().swapAirports();
    }

    /**
     * The button is enabled exactly when the request data reports it is searchable. The observer
     * calls this on every change, so the button follows each edit.
     */
    public final void updateSearchButton(RequestData requestData) {
        Button button = this.searchButton;
        if (button != null) {
            button.setEnabled(requestData.isSearchable());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchButton");
            throw null;
        }
    }

    /**
     * Applies the picked airport to whichever end currentInput names at delivery time.
     */
    @Override
    public void onAirportSelected(AirportModel airportModel) {
        Intrinsics.checkParameterIsNotNull(airportModel, "airportModel");
        this.getViewModel().setAirport(this.currentInput, airportModel);
    }

    @Override
    public void onPassengerPackSelected(PassengerPack passengerPack) {
        Intrinsics.checkParameterIsNotNull(passengerPack, "passengerPack");
        this.getViewModel().setPassengerPack(passengerPack);
    }

    /**
     * Only the days array is forwarded. The returnDay argument is not passed to the view model.
     */
    @Override
    public void onDaysSelected(SparseArray<DayEntity> days, DayEntity returnDay) {
        Intrinsics.checkParameterIsNotNull(days, "days");
        this.getViewModel().setDays(days);
    }

    /**
     * Passes the picked cabin straight to the view model. The request data observer then shows its
     * short name.
     */
    @Override
    public void onCabinSelected(final FlightCabin model) {
        this.getViewModel().setCabin(model);
    }

    /**
     * Builds an error dialog whose two buttons are labelled retry and return. The remaining
     * optional arguments are passed as null.
     */
    public final void showError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        AppDialog.Companion companion = AppDialog.Companion;
        String title = this.getString(R.string.sp_general_error);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.sp_general_error)");
        DialogFragment dialog = AppDialog.Companion.newInstance(title, message, this.getString(R.string.sp_general_retry), this.getString(R.string.sp_general_return), null, null, null, null, null);
        FragmentManager manager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");
        // The tag "action_retry_sync" is what onButtonClick matches to route this dialog's
        // buttons.
        dialog.show(manager, "action_retry_sync");
    }

    /**
     * Returns false for a dialog with a null tag and for the retry-sync dialog. Any other tag
     * returns true.
     */
    @Override
    public boolean onButtonClick(AppDialog appDialog, int which) {
        Intrinsics.checkParameterIsNotNull(appDialog, "appDialog");
        String tag = appDialog.getTag();
        if (tag != null) {
            // The switch narrows the tag by its hash code, and equals then confirms it. A hash
            // collision with a different tag therefore falls through to the true result.
            switch (tag.hashCode()) {
                case -581233797:
                    if (tag.equals("action_retry_sync")) {
                        // The first action button asks the view model to sync again. Any other
                        // button id leaves the screen through navigateBack.
                        if (which == R.id.btn_dialog_action_1) {
                            this.getViewModel().retrySync();
                        } else {
                            navigateBack();
                        }

                        return false;
                    }
                    break;
            }

            return true;
        }

        return false;
    }

    /**
     * Called from onDestroyView, so cached view references do not outlive the view they came from.
     */
    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * The value that viewModelLazy produces on its first read.
     */
    final class ViewModelSupplier extends Lambda<TicketViewModel> implements Function0<TicketViewModel> {

        ViewModelSupplier() {
            super(0);
        }

        @Override
        public final TicketViewModel invoke() {
            // The provider is keyed to this fragment, so the model lives as long as the fragment
            // and survives its recreation. The factory is taken from the host activity, which must
            // be an SpFlightActivity or the cast fails.
            FragmentOwner owner = OneWayFlightFragment.this;
            ViewModel model = new ViewModelProvider(owner, ((SpFlightActivity) owner.getOwnerActivity()).getViewModelFactory())
                    .get(TicketViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this, \u2026ketViewModel::class.java]");
            return (TicketViewModel) model;
        }
    }

    /**
     * Despite its name, this action opens the passenger picker. The untyped invoke casts its
     * argument to InputTextView and returns Unit, as Function1 requires.
     */
    static final class DepartureDatePickerAction extends Lambda implements Function1 {
        private final OneWayFlightFragment fragment;

        DepartureDatePickerAction(OneWayFlightFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object o) {
            invoke((InputTextView) o);
            return Unit.INSTANCE;
        }

        public final void invoke(InputTextView it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            PassengerPickerDialog.Companion companion = PassengerPickerDialog.Companion;
            RequestData data = (RequestData) OneWayFlightFragment.viewModelOf(fragment).getRequestData().getValue();
            // Seeds the picker with the current passenger pack. If no request data exists yet, the
            // seed is null.
            DialogFragment dialog = companion.newInstance(data != null ? data.getPassengerPack() : null);
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");
            dialog.show(manager, null);
        }
    }

    /**
     * Opens the cabin picker with the available cabin options and the cabin chosen so far. Either
     * one is null when its LiveData holds no value yet.
     */
    static final class CabinPickerAction extends Lambda implements Function1 {
        private final OneWayFlightFragment fragment;

        CabinPickerAction(OneWayFlightFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object o) {
            invoke((InputTextView) o);
            return Unit.INSTANCE;
        }

        public final void invoke(InputTextView it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            CabinPickerDialog.Companion companion = CabinPickerDialog.Companion;
            FlightCabinData cabinData = (FlightCabinData) OneWayFlightFragment.viewModelOf(fragment).getCabinData().getValue();
            RequestData data = (RequestData) OneWayFlightFragment.viewModelOf(fragment).getRequestData().getValue();
            DialogFragment dialog = companion.newInstance(cabinData, data != null ? data.getFlightCabin() : null);
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");
            dialog.show(manager, null);
        }
    }

    /**
     * Starts the search and moves to the results screen in one tap.
     */
    static final class SearchClickAction extends Lambda implements Function1 {
        private final OneWayFlightFragment fragment;

        SearchClickAction(OneWayFlightFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object o) {
            invoke((Button) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Button it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // The search is requested first and navigation follows at once. The action does not
            // wait for the loading flag or a result, so the results screen must handle a search
            // that is still in progress.
            OneWayFlightFragment.viewModelOf(fragment).search();
            // 2 is the default-argument mask for the omitted arguments
            NavHostFragment.findNavController(fragment).navigate(R.id.action_flightFragment_to_ticketResultFragment);
        }
    }

    /**
     * Redraws the form from a RequestData emission, which must be non-null because getDataPacks is
     * called on it directly. Every route field is read from the pack at index 0. A missing pack or
     * missing airport or day gives a null text for that field.
     */
    final class BindingObserver implements Observer {

        @Override
        public final void onChanged(Object o) {
            RequestData data = (RequestData) o;
            RoutPackView fromView = OneWayFlightFragment.getPackView(OneWayFlightFragment.this);
            RequestData.DataPack fromPack = (RequestData.DataPack) data.getDataPacks().get(0);
            AirportModel from;
            String fromName;
            if (fromPack != null && (from = fromPack.getFrom()) != null) {
                fromName = from.getName();
            } else {
                fromName = null;
            }
            fromView.setFrom(fromName);
            RoutPackView toView = OneWayFlightFragment.getPackView(OneWayFlightFragment.this);
            RequestData.DataPack toPack = (RequestData.DataPack) data.getDataPacks().get(0);
            AirportModel to;
            String toName;
            if (toPack != null && (to = toPack.getTo()) != null) {
                toName = to.getName();
            } else {
                toName = null;
            }
            toView.setTo(toName);
            RoutPackView departureView = OneWayFlightFragment.getPackView(OneWayFlightFragment.this);
            RequestData.DataPack departurePack = (RequestData.DataPack) data.getDataPacks().get(0);
            DayEntity departure;
            String departureText;
            if (departurePack != null && (departure = departurePack.getDepartureDay()) != null) {
                // The departure text is formatted with the fragment's context, which may be null
                // while the fragment is detached.
                departureText = departure.getDescription(getContext());
            } else {
                departureText = null;
            }
            departureView.setDeparture(departureText);
            InputTextView cabinInput = OneWayFlightFragment.getCabinInput(OneWayFlightFragment.this);
            String cabinTitle = OneWayFlightFragment.this.getString(R.string.sp_flight_cabin);
            Intrinsics.checkExpressionValueIsNotNull(cabinTitle, "getString(R.string.sp_flight_cabin)");
            FlightCabin cabin = data.getFlightCabin();
            // The cabin input shows the cabin title together with the selected cabin's short name,
            // or null when no cabin is chosen.
            cabinInput.setText(cabinTitle, cabin != null ? cabin.getShortName() : null);
            PassengerPack passengerPack = data.getPassengerPack();
            if (passengerPack != null) {
                Context context = OneWayFlightFragment.this.getContext();
                // Without a context this emission stops here. The passenger text is then left
                // unchanged, and the search button state is not refreshed.
                if (context == null) {
                    return;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return@observe");
                String description = passengerPack.formatLabel(context);
                // A null label leaves the passenger input showing its previous text.
                if (description != null) {
                    InputTextView passengerInput = OneWayFlightFragment.getPassengerInput(OneWayFlightFragment.this);
                    String passengerTitle = OneWayFlightFragment.this.getString(R.string.sp_flight_passenger);
                    Intrinsics.checkExpressionValueIsNotNull(passengerTitle, "getString(R.string.sp_flight_passenger)");
                    passengerInput.setText(passengerTitle, description);
                }
            }
            Intrinsics.checkExpressionValueIsNotNull(data, "it");
            // Refreshes the search button last, after every field has been drawn.
            OneWayFlightFragment.bindRequestData(OneWayFlightFragment.this, data);
        }
    }

    /**
     * Unboxes the emitted Boolean and shows or hides the overlay. A null emission would fail when
     * it is unboxed.
     */
    final class LoadingObserver implements Observer {

        @Override
        public final void onChanged(Object o) {
            boolean isLoading = (Boolean) o;
            OneWayFlightFragment.setLoadingState(OneWayFlightFragment.this, isLoading);
        }
    }

    /**
     * Expects each emitted error message to be a string resource id.
     */
    final class MessageObserver implements Observer {

        @Override
        public final void onChanged(Object o) {
            // The id is resolved to text with getString, so an id that is not a string resource
            // throws Resources.NotFoundException. The text is then shown in the retry-or-return
            // dialog.
            int messageRes = ((Number) o).intValue();
            OneWayFlightFragment fragment = OneWayFlightFragment.this;
            String message = fragment.getString(messageRes);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(it)");
            fragment.showError(message);
        }
    }
}
