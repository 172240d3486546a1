/*
 * Shows the results of a round-trip flight search. The search starts when the fragment is created;
 * the fragment then observes view-model live data for request details, loading state, ticket list
 * and errors, and writes each into the views found in bindViews. Each date arrow sets its own flag
 * and asks the view model to shift a day. The next request-data update reads and clears that flag
 * to pick the slide direction of the weekday text. While loading, an airplane spins and date
 * navigation is off. Errors open a retry dialog whose buttons return through onButtonClick, wired
 * up in onAttachFragment together with the date-picker and filter listeners.
 */
package tr.com.telriro.android.flight.ticketresult.roundtrip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import core.android.library.base.ui.FragmentOwner;
import extensions.ViewUtils;

import com.dorlerio.aspardproject.app.R;
import flight.common.android.module.booking.DatePickerDialog;
import flight.android.app.feature.core.data.source.model.FetchError;
import flight.android.app.feature.core.ticketresult.filter.FilterDialog;
import flight.android.app.feature.core.ticketresult.roundtrip.RoundTripTicketResultViewModel;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tr.com.telriro.android.flight.SpFlightActivity;
import tr.com.telriro.android.flight.SparseDayEntityArray;
import tr.com.telriro.android.flight.data.entity.FlightProposalItem;
import tr.com.telriro.android.flight.data.entity.RequestData;
import tr.com.telriro.android.flight.data.entity.Ticket;
import tr.com.telriro.android.flight.data.entity.TicketType;
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity;

/**
 * Gidiş-dönüş bilet arama sonuçlarını listeleyen fragment
 * */
public final class RoundTripTicketResultFragment extends FragmentOwner<SpFlightActivity>
        implements AppDialog.ClickHandler, DatePickerDialog.Listener, FilterDialog.Listener {
    /**
     * Created on the first animateAirplane call. onDestroyView cancels it and sets it to null, so
     * a recreated view gets a new animator bound to its own airplane view.
     */
    public ObjectAnimator airplaneAnimator;
    /**
     * May be null; clearViewCache checks for that before clearing.
     */
    public HashMap findViewCache;

    //ui refs
    public TextView fromTextView, toTextView, fromDateTextView, toDateTextView;
    public ImageButton fromPreviousImageButton, fromNextImageButton, toPreviousImageButton, toNextImageButton;
    public TextSwitcher fromTextSwitcher, toTextSwitcher;
    /**
     * Its visibility follows the loading live data value.
     */
    public ConstraintLayout loadingRoot;
    public RecyclerView recyclerView;
    /**
     * emptyView is shown only when the ticket list arrives empty; the airplane view is the target
     * of the rotation animator.
     */
    public View circularAirplaneView, emptyView;
    /**
     * Toggles the views it references in one call, so the list area shows or hides as a unit.
     */
    public Group ticketsGroup;
    public MaterialButton reSearchButton;

    //view model
    public final Lazy viewModel = LazyKt.lazy(new ViewModelLoader());

    //animations
    public final Lazy slideInRightAnimation = LazyKt.lazy(new SlideInRightAnimationLoader());
    /**
     * Each animation is loaded from resources on first access through its getter and is then
     * reused by both text switchers. Loading needs a context, so the first access must happen
     * while the fragment is attached.
     */
    public final Lazy slideOutLeftAnimation = LazyKt.lazy(new SlideOutLeftAnimationLoader());
    public final Lazy slideInLeftAnimation = LazyKt.lazy(new SlideInLeftAnimationLoader());
    public final Lazy slideOutRightAnimation = LazyKt.lazy(new SlideOutRightAnimationLoader());

    //hangi tarih düğmesine basıldığını tutar, gün adı animasyonunun yönünü belirler
    public boolean fromNextClicked, fromPreviousClicked, toNextClicked, toPreviousClicked;

    /**
     * The layout resource goes to the base class; every id looked up in bindViews and setupToolbar
     * must exist in it.
     */
    public RoundTripTicketResultFragment() {
        super(R.layout.sp_flight_round_trip_ticket_result_fragment);
    }

    /**
     * The back button leaves the screen through navigateBack; the info button is configured
     * entirely by the helper.
     */
    @Override
    public void setupToolbar(View root) {
        final TextView titleTextView = root.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.sp_flight_ticket_result);

        ViewUtils.setOnClick(root.findViewById(R.id.ib_back), new BackClickListener());
        ViewUtils.setupInfoButton(root.findViewById(R.id.ib_info));
    }

    /**
     * Each found view is cast to its expected widget type, so an id bound to a different widget
     * class fails here with a ClassCastException. A missing id leaves the field null until it is
     * first used.
     */
    @Override
    public void bindViews(View root) {
        View view = root.findViewById(R.id.tv_from);
        fromTextView = (TextView) view;

        view = root.findViewById(R.id.tv_to);
        toTextView = (TextView) view;

        view = root.findViewById(R.id.ib_from_previous);
        fromPreviousImageButton = (ImageButton) view;

        view = root.findViewById(R.id.ib_from_next);
        fromNextImageButton = (ImageButton) view;

        view = root.findViewById(R.id.tv_date_from);
        fromDateTextView = (TextView) view;

        view = root.findViewById(R.id.ts_day_of_week_from);
        fromTextSwitcher = (TextSwitcher) view;

        view = root.findViewById(R.id.ib_to_previous);
        toPreviousImageButton = (ImageButton) view;

        view = root.findViewById(R.id.ib_to_next);
        toNextImageButton = (ImageButton) view;

        view = root.findViewById(R.id.tv_date_to);
        toDateTextView = (TextView) view;

        view = root.findViewById(R.id.ts_day_of_week_to);
        toTextSwitcher = (TextSwitcher) view;

        view = root.findViewById(R.id.loading_view);
        loadingRoot = (ConstraintLayout) view;

        view = root.findViewById(R.id.recycler);
        recyclerView = (RecyclerView) view;

        view = root.findViewById(R.id.iv_circular_air_plane);
        circularAirplaneView = view;

        view = root.findViewById(R.id.ticket_group);
        ticketsGroup = (Group) view;

        view = root.findViewById(R.id.empty_view);
        emptyView = view;

        view = root.findViewById(R.id.btn_re_search);
        reSearchButton = (MaterialButton) view;
    }

    @Override
    public void clearViewCache() {
        if (findViewCache != null) findViewCache.clear();
    }

    /**
     * The animator is cancelled before super runs so that an endlessly repeating rotation does not
     * keep driving a view that is being torn down.
     */
    @Override
    public void onDestroyView() {
        if (airplaneAnimator != null) airplaneAnimator.cancel();
        airplaneAnimator = null;

        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Searching here rather than on view creation runs it once per fragment instance. A recreated
     * view does not search again; it gets the latest live-data values when its observers register.
     * The first getViewModel call here also creates the view model, so the owner activity and its
     * factory must already be available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().searchTickets();
    }

    /**
     * Observers are bound to the view lifecycle owner. They stop when the view is destroyed and
     * are registered again for the next view, so they never touch stale view fields.
     */
    @Override
    public void observeViewModel() {

        getViewModel().getRequestData().observe(getViewLifecycleOwner(), new Observer<RequestData>() {
            @Override public void onChanged(RequestData requestData) {
                // The departure pack lives under key 0. SparseArray.get returns null for an absent
                // key, which is why every later read is null-checked.
                final RequestData.DataPack departure = requestData.getDataPacks().get(0);
                final DayEntity departureDate = departure != null ? departure.getDepartureDay() : null;
                final DayEntity returnDate = requestData.getArrivalDay();

                fromTextView.setText(departure != null && departure.getFrom() != null
                        ? departure.getFrom().getName() : null);
                toTextView.setText(departure != null && departure.getTo() != null
                        ? departure.getTo().getName() : null);

                fromDateTextView.setText(departureDate != null ? departureDate.getDescription(getContext()) : null);
                toDateTextView.setText(returnDate != null ? returnDate.getDescription(getContext()) : null);

                // These rules keep the departure from passing the return day. For example, with
                // departure and return on the same day, departure-next and return-previous are
                // both off. Departure-previous is off on the first selectable day and return-next
                // on the last. A null return day disables return-next.
                fromPreviousImageButton.setEnabled(!(departureDate != null && departureDate.isFirstDay()));
                fromNextImageButton.setEnabled(!Intrinsics.areEqual(departureDate, returnDate));
                toPreviousImageButton.setEnabled(!Intrinsics.areEqual(returnDate, departureDate));
                toNextImageButton.setEnabled(returnDate != null && !returnDate.isLastDay());

                // Runs last so it sees any arrow flag set by the click that caused this update.
                RoundTripTicketResultFragment.this.updateDaysOfWeek(requestData);
            }
        });

        // setDateNavigationEnabled(!loading) disables every date control during a search and
        // recomputes the arrow rules from current request data once the search ends.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override public void onChanged(Boolean loading) {
                // The value must not be null here, because unboxing it for these calls would
                // throw.
                ViewUtils.setVisible(loadingRoot, loading);
                RoundTripTicketResultFragment.this.animateAirplane(loading);
                RoundTripTicketResultFragment.this.setDateNavigationEnabled(!loading);

                // Only the loading state hides content. When loading ends, the tickets observer
                // decides whether the empty view or the list becomes visible.
                if (loading) {
                    ViewUtils.hide(emptyView);
                    ViewUtils.hide(ticketsGroup);
                }
            }
        });

        // Builds a new adapter for every emitted list. The view model turns proposals into tickets
        // using its adapter config. A ticket click is mapped back to its proposal with proposalOf
        // and handed to FlightProposalClickListener.onTicketClick.
        getViewModel().getTickets().observe(getViewLifecycleOwner(), new Observer<List<? extends FlightProposalItem>>() {
            @Override
            public void onChanged(List<? extends FlightProposalItem> flightProposalItems) {

                // An empty list shows only the empty view; the list itself must be non-null.
                if (flightProposalItems.isEmpty()) {
                    ViewUtils.show(emptyView);
                    ViewUtils.hide(ticketsGroup);
                } else {
                    ViewUtils.hide(emptyView);
                    ViewUtils.show(ticketsGroup);
                    final FlightProposalClickListener click = new FlightProposalClickListener();
                    final RoundTripTicketsAdapter adapter = new RoundTripTicketsAdapter(getViewModel().toTickets(getViewModel().getAdapterConfig(),
                            (List<FlightProposalItem>) flightProposalItems),
                            (Ticket ticket) -> {
                                click.onTicketClick(getViewModel().proposalOf(ticket));
                                return Unit.INSTANCE;
                            });
                    adapter.applyItemDecoration(recyclerView);
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        // A null error message falls back to the generic fetch-data error string.
        getViewModel().getError().observe(getViewLifecycleOwner(), new Observer<FetchError>() {
            @Override public void onChanged(FetchError error) {
                final String message = error.getMessage();
                showErrorDialog(message != null ? message :
                        RoundTripTicketResultFragment.this.getString(
                                R.string.sp_general_error_fetch_data));
            }
        });
    }

    /**
     * Both date texts open the same picker, which edits departure and return together.
     */
    @Override
    public void setupListeners() {
        ViewUtils.setOnClick(reSearchButton, new ReSearchClickListener());
        ViewUtils.setOnClick(fromPreviousImageButton, new FromPreviousClickListener());
        ViewUtils.setOnClick(fromNextImageButton, new FromNextClickListener());
        ViewUtils.setOnClick(toPreviousImageButton, new ToPreviousClickListener());
        ViewUtils.setOnClick(toNextImageButton, new ToNextClickListener());
        ViewUtils.setOnClick(fromDateTextView, new FromDateClickListener());
        ViewUtils.setOnClick(toDateTextView, new ToDateClickListener());
    }

    @Override
    public void navigateBack() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * TextSwitcher animasyonlarının yüklemesi
     * */
    public final Animation getSlideInRightAnimation() {
        // The untyped Lazy value is cast back; SlideInRightAnimationLoader produces it on first
        // read.
        return (Animation) slideInRightAnimation.getValue();
    }

    public final Animation getSlideOutLeftAnimation(){
        return (Animation) slideOutLeftAnimation.getValue();
    }

    public final Animation getSlideInLeftAnimation(){
        return (Animation) slideInLeftAnimation.getValue();
    }

    public final Animation getSlideOutRightAnimation(){
        return (Animation) slideOutRightAnimation.getValue();
    }

    /**
     * Tarih gezinme düğmelerini ve tarih alanlarını etkinleştirir veya devre dışı bırakır.
     * */
    public final void setDateNavigationEnabled(boolean z) {
        // Enabling applies the same arrow rules as the request-data observer. If no request data
        // has arrived yet, the arrows keep whatever state they had. Disabling turns all four
        // arrows off at once. For example, loading true passes false here and freezes everything;
        // loading false passes true and recomputes.
        if (z) {
            final RequestData data = (RequestData) getViewModel().getRequestData().getValue();
            if (data != null) {
                final RequestData.DataPack departure = data.getDataPacks().get(0);
                final DayEntity departureDate = departure != null ? departure.getDepartureDay() : null;
                fromPreviousImageButton.setEnabled(!(departureDate != null && departureDate.isFirstDay()));
                fromNextImageButton.setEnabled(!Intrinsics.areEqual(departureDate, data.getArrivalDay()));
                toPreviousImageButton.setEnabled(!Intrinsics.areEqual(data.getArrivalDay(), departureDate));
                toNextImageButton.setEnabled(data.getArrivalDay() != null && !data.getArrivalDay().isLastDay());
            }
        } else {
            toPreviousImageButton.setEnabled(z);
            toNextImageButton.setEnabled(z);
            fromPreviousImageButton.setEnabled(z);
            fromNextImageButton.setEnabled(z);
        }
        // The date texts, which open the picker, simply follow the flag in both branches.
        fromDateTextView.setEnabled(z);
        toDateTextView.setEnabled(z);
    }

    /**
     * Basılan düğmeye göre gün adlarını kaydırma animasyonuyla günceller.
     * */
    public final void updateDaysOfWeek(final RequestData dt) {
        // Reads the departure from key 0 with the same null handling as the observer.
        final RequestData.DataPack departure = dt.getDataPacks().get(0);
        final DayEntity departureDate = departure != null ? departure.getDepartureDay() : null;
        final DayEntity returnDate = dt.getArrivalDay();
        // Only one flag is handled per update, checked in the order departure-next,
        // departure-previous, return-next, return-previous. The handled flag is reset so the next
        // unrelated update lands in the plain branch. Any other flag still set waits for a later
        // update.
        if (fromNextClicked) {
            // Forward steps pair the slide-in-right and slide-out-left resources; backward steps
            // use the opposite pair.
            fromTextSwitcher.setInAnimation(getSlideInRightAnimation());
            fromTextSwitcher.setOutAnimation(getSlideOutLeftAnimation());
            fromTextSwitcher.setText(departureDate != null ? departureDate.getShortDayName(getContext()) : null);
            fromNextClicked = false;
        } else if (fromPreviousClicked) {
            fromTextSwitcher.setInAnimation(getSlideInLeftAnimation());
            fromTextSwitcher.setOutAnimation(getSlideOutRightAnimation());
            fromTextSwitcher.setText(departureDate != null ? departureDate.getShortDayName(getContext()) : null);
            fromPreviousClicked = false;
        } else if (toNextClicked) {
            toTextSwitcher.setInAnimation(getSlideInRightAnimation());
            toTextSwitcher.setOutAnimation(getSlideOutLeftAnimation());
            toTextSwitcher.setText(returnDate != null ? returnDate.getShortDayName(getContext()) : null);
            toNextClicked = false;
        } else if (toPreviousClicked) {
            toTextSwitcher.setInAnimation(getSlideInLeftAnimation());
            toTextSwitcher.setOutAnimation(getSlideOutRightAnimation());
            toTextSwitcher.setText(returnDate != null ? returnDate.getShortDayName(getContext()) : null);
            toPreviousClicked = false;
        } else {
            fromTextSwitcher.setCurrentText(departureDate != null ? departureDate.getShortDayName(getContext()) : null);
            toTextSwitcher.setCurrentText(returnDate != null ? returnDate.getShortDayName(getContext()) : null);
        }
    }

    /**
     * Starts the endless spin when true and stops it when false; safe to call repeatedly with the
     * same value.
     */
    public final void animateAirplane(final boolean b) {

        if (airplaneAnimator == null) { //lazy initialization
            // The single value 0 only creates the animator for the rotation property; the real
            // start and end values are set each time it starts.
            airplaneAnimator = ObjectAnimator.ofFloat(circularAirplaneView, "rotation", 0F);
        }

        if (b) {
            // The spin direction flips in right-to-left layouts. Each turn is 360 degrees over
            // 5000 ms, repeated forever at a constant linear speed.
            final float rotation = ViewUtils.isRtl(circularAirplaneView) ? -360F : 360F;
            // Cancelling first restarts the turn from 0 if it was already running.
            airplaneAnimator.cancel();
            airplaneAnimator.setFloatValues(0F, rotation);
            airplaneAnimator.setDuration(5000L);
            airplaneAnimator.setRepeatCount(ValueAnimator.INFINITE);
            airplaneAnimator.setInterpolator(new LinearInterpolator());
            airplaneAnimator.start();
        } else {
            // Cancel leaves the view at whatever angle it had reached.
            airplaneAnimator.cancel();
        }
    }

    /**
     * Shows an error dialog with retry and return buttons. The dialog is tagged so onButtonClick
     * can recognise which dialog its buttons belong to.
     */
    public final void showErrorDialog(String message) {
        DialogFragment dialogFragment =
                AppDialog.Companion.newInstance(getString(R.string.sp_general_error), message,
                        getString(R.string.sp_general_retry), getString(R.string.sp_general_return), null,
                        null, AppDialog.IconType.Error, null, null);
        // The tag must match the string compared in onButtonClick, or the dialog's buttons do
        // nothing.
        dialogFragment.show(getChildFragmentManager(), "action_retry_search");
    }

    /**
     * For the retry dialog, the first action button runs the search again and any other button
     * navigates back. False is returned on every path.
     */
    @Override
    public boolean onButtonClick(AppDialog appDialog, int buttonId) {
        final String tag = appDialog.getTag();
        if (tag != null) {
            // The hash switch is followed by an exact equals check, so only the retry tag reaches
            // the actions; any other tag falls through to return false.
            switch (tag.hashCode()) {
                case -238770552:
                    if (tag.equals("action_retry_search")) {
                        if (buttonId == R.id.btn_dialog_action_1) getViewModel().searchTickets();
                        else navigateBack();
                        return false;
                    }
            }
        }
        return false;
    }

    /**
     * Handlers are attached whenever a child is attached. This includes dialogs the system
     * restores after recreation, so they get their callbacks again without being shown anew.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof AppDialog) ((AppDialog) childFragment).setClickHandler(this);
        else if (childFragment instanceof FilterDialog) ((FilterDialog) childFragment).setListener(this);
        else if (childFragment instanceof DatePickerDialog) ((DatePickerDialog) childFragment).setListener(this);
    }

    /**
     * Kotlin one-argument function used as the back-button click handler. The bridge invoke casts
     * the argument to View and returns Unit.
     */
    final class BackClickListener extends Lambda implements Function1 {
        BackClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke(((View) o));
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            navigateBack();
        }
    }

    /**
     * Bilet sonuçları ekranının view model'ini döndürür.
     * @return view model tipinde nullable olmayan view model objesi, referansı
     * */
    public final RoundTripTicketResultViewModel getViewModel() {
        // The first call creates the view model through ViewModelLoader; later calls return the
        // same instance.
        return (RoundTripTicketResultViewModel) viewModel.getValue();
    }

    /**
     * Ignores the clicked view and opens the shared date picker.
     */
    final class FromDateClickListener extends Lambda implements Function1 {
        FromDateClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke((TextView) o);
            return Unit.INSTANCE;
        }

        public final void invoke(TextView it) {
            showDatePicker();
        }
    }

    final class ToDateClickListener extends Lambda implements Function1 {
        ToDateClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke((TextView) o);
            return Unit.INSTANCE;
        }

        public final void invoke(TextView it) {
            showDatePicker();
        }
    }

    /**
     * The flag is set before the view model call so it is in place when the resulting request-data
     * update arrives and picks the animation direction.
     */
    final class FromNextClickListener extends Lambda implements Function1 {
        FromNextClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke((ImageButton) o);
            return Unit.INSTANCE;
        }

        public final void invoke(ImageButton it) {
            fromNextClicked = true;
            getViewModel().nextDepartureDay();
        }
    }

    /**
     * Marks a backward departure step, then asks the view model to move the departure one day
     * earlier.
     */
    final class FromPreviousClickListener extends Lambda implements Function1 {
        FromPreviousClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke((ImageButton) o);
            return Unit.INSTANCE;
        }

        public final void invoke(ImageButton it) {
            fromPreviousClicked = true;
            getViewModel().previousDepartureDay();
        }
    }

    /**
     * Marks a forward return step before moving the return day later.
     */
    final class ToNextClickListener extends Lambda implements Function1 {
        ToNextClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke((ImageButton) o);
            return Unit.INSTANCE;
        }

        public final void invoke(ImageButton it) {
            toNextClicked = true;
            getViewModel().nextReturnDay();
        }
    }

    /**
     * Marks a backward return step before moving the return day earlier.
     */
    final class ToPreviousClickListener extends Lambda implements Function1 {
        ToPreviousClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke((ImageButton) o);
            return Unit.INSTANCE;
        }

        public final void invoke(ImageButton it) {
            toPreviousClicked = true;
            getViewModel().previousReturnDay();
        }
    }

    /**
     * Navigates up to the previous screen, the same action as the back button.
     */
    final class ReSearchClickListener extends Lambda implements Function1 {
        ReSearchClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            invoke((MaterialButton) o);
            return Unit.INSTANCE;
        }

        public final void invoke(MaterialButton it) {
            NavHostFragment.findNavController(RoundTripTicketResultFragment.this).navigateUp();
        }
    }

    /**
     * Passes the departure day under key 0, the return day and the round-trip type to the picker.
     * With no request data yet, both days are null. The chosen days come back through
     * onDaysSelected once onAttachFragment has set the listener.
     */
    public final void showDatePicker() {
        RequestData temp = (RequestData) getViewModel().getRequestData().getValue();
        SparseArray<RequestData.DataPack> packs = temp != null ? temp.getDataPacks() : null;
        RequestData.DataPack departure = packs != null ? packs.get(0) : null;
        DatePickerDialog.Companion datePicker = DatePickerDialog.Companion;
        final SparseDayEntityArray days = new SparseDayEntityArray();
        days.put(0, departure != null ? departure.getDepartureDay() : null);
        DatePickerDialog.Companion.newInstance(days, temp != null ? temp.getArrivalDay() : null,
                TicketType.RoundTrip)
                .show(getChildFragmentManager(), null);
    }

    /**
     * Only shows a short toast with a fixed text.
     */
    @Override
    public void onFilterSelected() {
        Toast.makeText(getContext(), "onFilterSelected", Toast.LENGTH_SHORT).show();
    }

    /**
     * No arrow flag is set on this path, so the request-data update that follows changes the
     * weekday texts without animation.
     */
    @Override
    public void onDaysSelected(SparseArray<DayEntity> days, DayEntity date) {
        getViewModel().updateDates(days, date);
    }

    /**
     * Stores the chosen proposal on the current request data object, then opens the ticket detail
     * screen. Without request data, navigation still happens but nothing is stored.
     */
    final class FlightProposalClickListener extends Lambda implements Function1 {
        FlightProposalClickListener() {
            super(1);
        }

        @Override
        public /* bridge */ /* synthetic */ Object invoke(Object o) {
            onTicketClick((FlightProposalItem) o);
            return Unit.INSTANCE;
        }

        public final void onTicketClick(FlightProposalItem clickedTicket) {
            RequestData temp = (RequestData) getViewModel().getRequestData().getValue();
            if (temp != null) temp.setSelectedTicket(clickedTicket);
            NavHostFragment.findNavController(RoundTripTicketResultFragment.this)
                    .navigate(R.id.action_roundTripTicketResult_to_ticketDetail);
        }
    }

    /**
     * Zero-argument function run once by the lazy field; it needs a context, so it must run while
     * the fragment is attached.
     */
    final class SlideInRightAnimationLoader extends Lambda<Animation> implements Function0<Animation> {
        SlideInRightAnimationLoader() {
            super(0);
        }

        @Override
        public final Animation invoke() {
            return AnimationUtils.loadAnimation(RoundTripTicketResultFragment.this.getContext(),
                    R.anim.sp_flight_slide_in_right);
        }
    }

    /**
     * Scopes the view model to this fragment and uses the owner activity's factory, so the same
     * instance outlives configuration changes for as long as the fragment exists.
     */
    final class ViewModelLoader extends Lambda<RoundTripTicketResultViewModel>
            implements Function0<RoundTripTicketResultViewModel> {
        ViewModelLoader() {
            super(0);
        }

        @Override
        public final RoundTripTicketResultViewModel invoke() {
            final ViewModel viewModel = new ViewModelProvider(RoundTripTicketResultFragment.this,
                    getOwnerActivity().getViewModelFactory()).get(
                    RoundTripTicketResultViewModel.class);
            return (RoundTripTicketResultViewModel) viewModel;
        }
    }

    /**
     * Loads the slide-out-left animation on first access.
     */
    final class SlideOutLeftAnimationLoader extends Lambda<Animation> implements Function0<Animation> {
        SlideOutLeftAnimationLoader() {
            super(0);
        }

        @Override
        public final Animation invoke() {
            return AnimationUtils.loadAnimation(RoundTripTicketResultFragment.this.getContext(),
                    R.anim.sp_flight_slide_out_left);
        }
    }

    /**
     * Loads the slide-in-left animation on first access.
     */
    final class SlideInLeftAnimationLoader extends Lambda<Animation> implements Function0<Animation> {
        SlideInLeftAnimationLoader() {
            super(0);
        }

        @Override
        public final Animation invoke() {
            return AnimationUtils.loadAnimation(RoundTripTicketResultFragment.this.getContext(),
                    R.anim.sp_flight_slide_in_left);
        }
    }

    /**
     * Loads the slide-out-right animation on first access.
     */
    final class SlideOutRightAnimationLoader extends Lambda<Animation> implements Function0<Animation> {
        SlideOutRightAnimationLoader() {
            super(0);
        }

        @Override
        public final Animation invoke() {
            return AnimationUtils.loadAnimation(RoundTripTicketResultFragment.this.getContext(),
                    R.anim.sp_flight_slide_out_right);
        }
    }
}
