/*
 * Shows the flight booking summary screen and hands payment, coupon and ticket-detail actions to a
 * view model. bindViews stores every widget in a field, and setListeners and observeViewModel then
 * read those fields, so they need bindViews to have run first. Clicks call view model methods, and
 * the results come back through live data observers that open dialogs, start activities, fill the
 * passenger list, label the payment button or call bindRequestData for the route and prices. The
 * view model is created lazily through the host activity's factory on the first getViewModel call.
 * Child AppDialogs report their buttons back through onButtonClick, which acts only on the dialog
 * tagged with the email-empty action tag.
 */
package tr.com.telriro.android.flight.summery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import app.base.TypefaceManager;
import app.lifecycle3.EventObserver;
import core.android.library.base.ui.FragmentOwner;
import extensions.ViewUtils;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import shared.android.app.core.util.text.AmountFormatter;

import tr.com.telriro.android.flight.SpFlightActivity;
import tr.com.telriro.android.flight.data.entity.FlightCabin;
import tr.com.telriro.android.flight.data.entity.FlightDetail;
import tr.com.telriro.android.flight.data.entity.FlightGroup;
import tr.com.telriro.android.flight.data.entity.FlightProposalItem;
import tr.com.telriro.android.flight.data.entity.Passenger;
import tr.com.telriro.android.flight.data.entity.PassengerPack;
import tr.com.telriro.android.flight.data.entity.RequestData;
import tr.com.telriro.android.flight.data.entity.TicketInfoDataBundle;
import tr.com.telriro.android.flight.data.entity.TicketType;
import com.cyvirel.app.views.widgets.AirlineFlagView;
import tr.com.telriro.android.flight.widgets.AirplaneArc;

import com.dorlerio.aspardproject.app.R;
import travel.android.flight.booking.app.summary.PassengerAdapter;
import travel.android.flight.booking.app.summary.TicketInfoDialog;

/**
 * Implementing AppDialog.ClickHandler lets onAttachFragment register this fragment on every child
 * AppDialog, so their button presses arrive in onButtonClick.
 */
public final class SpFlightSummeryFragment extends FragmentOwner<SpFlightActivity> implements AppDialog.ClickHandler {

    public NestedScrollView scrollView;
    /**
     * Filled by bindViews; the listeners, observers and onButtonClick read these fields directly,
     * so they stay null until the view is bound.
     */
    public EditText mailET, etPromotion, phoneET;
    /**
     * brnConfirmPromotion is a TextView that works as the coupon confirm button; its clicks are
     * wired in setListeners.
     */
    public TextView tvTo, tvFrom, tvFromCode, tvToCode, tvTimeFrom, tvTimeTo, tvDateTo, tvDateFrom, tvFlightType, tvRefundable, tvDetail,
            tvPayablePrice, priceLabel, tvOriginPrice, brnConfirmPromotion;

    public RecyclerView rvPassenger;
    public AirlineFlagView logos;
    public TextView tvStop;
    public AirplaneArc airplaneArc;
    public AppCompatButton paymentButton;
    /**
     * Emptied by clearFindViewByIdCache when the view is destroyed; a null value is allowed there.
     */
    public HashMap findViewCache;

    /**
     * Holds a ViewModelFactory; its invoke runs once on the first getValue call, and later calls
     * return the same instance.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelFactory());

    public SpFlightSummeryFragment() {
        // The layout id goes to the base class, which inflates it; every id looked up in bindViews
        // must exist in that layout.
        super(R.layout.sp_flight_fragment_summery);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TypefaceManager typefaces = getHostActivity().getTypefaceManager();
        // The current typeface is applied to the whole view tree before any lookups, so every
        // child view gets it, including the ones not kept in fields.
        typefaces.applyTypeface(view, typefaces.getCurrentTypeface());
        View findViewById = view.findViewById(R.id.btn_payment);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.btn_payment)");
        paymentButton = (AppCompatButton) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_to);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_to)");
        tvTo = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_from);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_from)");
        tvFrom = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_code_from);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tv_code_from)");
        tvFromCode = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_code_to);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tv_code_to)");
        tvToCode = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.tv_time_from);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.tv_time_from)");
        tvTimeFrom = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.tv_time_to);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.tv_time_to)");
        tvTimeTo = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.tv_date_from);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.tv_date_from)");
        tvDateFrom = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.tv_date_to);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.tv_date_to)");
        tvDateTo = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.tv_flight_type);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.tv_flight_type)");
        tvFlightType = (TextView) findViewById10;
        View findViewById11 = view.findViewById(R.id.tv_not_refundable);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.tv_not_refundable)");
        tvRefundable = (TextView) findViewById11;
        View findViewById12 = view.findViewById(R.id.tv_details);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.tv_details)");
        tvDetail = (TextView) findViewById12;
        View findViewById13 = view.findViewById(R.id.tv_payable_price);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.tv_payable_price)");
        tvPayablePrice = (TextView) findViewById13;
        View findViewById14 = view.findViewById(R.id.tv_origin_price);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.tv_origin_price)");
        tvOriginPrice = (TextView) findViewById14;
        View findViewById15 = view.findViewById(R.id.scrollView);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.scrollView)");
        scrollView = (NestedScrollView) findViewById15;
        View findViewById16 = view.findViewById(R.id.iv_air_plane);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.iv_air_plane)");
        airplaneArc = (AirplaneArc) findViewById16;
        View findViewById17 = view.findViewById(R.id.tv_stop);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "view.findViewById(R.id.tv_stop)");
        tvStop = (TextView) findViewById17;
        View findViewById18 = view.findViewById(R.id.brn_confirm_promotion);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "view.findViewById(R.id.brn_confirm_promotion)");
        brnConfirmPromotion = (TextView) findViewById18;
        View findViewById19 = view.findViewById(R.id.rv_passenger);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "view.findViewById(R.id.rv_passenger)");
        rvPassenger = (RecyclerView) findViewById19;
        View findViewById20 = view.findViewById(R.id.et_promotion_code);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "view.findViewById(R.id.et_promotion_code)");
        etPromotion = (EditText) findViewById20;
        View findViewById21 = view.findViewById(R.id.tv_price_label);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "view.findViewById(R.id.tv_price_label)");
        priceLabel = (TextView) findViewById21;
        View findViewById22 = view.findViewById(R.id.in_phoneNumber);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "view.findViewById(R.id.in_phoneNumber)");
        // The two TextInputLayouts are held only in locals; only their inner EditTexts are stored
        // for reading input.
        TextInputLayout inPhoneNumber = (TextInputLayout) findViewById22;
        View findViewById23 = view.findViewById(R.id.et_phoneNumber);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "view.findViewById(R.id.et_phoneNumber)");
        phoneET = (EditText) findViewById23;
        View findViewById24 = view.findViewById(R.id.in_email);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "view.findViewById(R.id.in_email)");
        TextInputLayout inEmail = (TextInputLayout) findViewById24;
        View findViewById25 = view.findViewById(R.id.et_email);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "view.findViewById(R.id.et_email)");
        mailET = (EditText) findViewById25;
        View findViewById26 = view.findViewById(R.id.iv_airline);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "view.findViewById(R.id.iv_airline)");
        logos = (AirlineFlagView) findViewById26;
    }

    @Override
    public void setupToolbar(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setupToolbar(view);
        TextView textView = (TextView)view.findViewById(R.id.tv_title);
        textView.setText(R.string.sp_flight_summery);
        ViewUtils.hide(view.findViewById(R.id.ib_info));
        // ViewUtils.setOnClick takes a Kotlin function, so the handler is wrapped as a Function1
        // that returns Unit.INSTANCE after doing the work.
        ViewUtils.setOnClick(view.findViewById(R.id.ib_back), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SpFlightSummeryFragment.this.onBackClick();
            }
        });
    }

    @Override
    public void setListeners() {
        super.setListeners();
        ViewUtils.setOnClick(paymentButton, new Function1<AppCompatButton, Unit>() {
            @Override
            public Unit invoke(AppCompatButton p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }

            public final void onClick(AppCompatButton it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The email and phone text are read at click time and passed as plain strings.
                // Validation and navigation belong to the view model, which replies through the
                // navigation, error or message-resource observers.
                getViewModel().validateAndNavigate(getHostActivity().getLocalizedContext(), getHostActivity().getAppNavigation(), mailET.getText().toString(), phoneET.getText().toString());
            }
        });
        ViewUtils.setOnClick(tvDetail, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }

            public final void onClick(TextView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The ticket info does not come back from this call; it arrives later through
                // getTicketInfoLive, which opens a TicketInfoDialog.
                getViewModel().prepareTicketInfo();
            }
        });
        ViewUtils.setOnClick(brnConfirmPromotion, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }

            public final void onClick(TextView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SpFlightSummeryViewModel viewModel = getViewModel();
                Context context = getContext();
                // If the fragment is no longer attached, getContext returns null and the click is
                // ignored.
                if (context != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "context ?: return@click");

                    Editable text = getPromotionEt().getText();
                    // A null Editable is passed on as null, not as an empty string.
                    viewModel.showCouponError(context, text != null ? text.toString() : null);
                }
            }
        });
        phoneET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean z) {
                // Acts only when the phone field gains focus, and scrolls to the scroll view's own
                // bottom coordinate.
                if (z) {
                    getScrollView().smoothScrollTo(0, getScrollView().getBottom());
                }
            }
        });
        phoneET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean z) {
                if (z) {
                    getScrollView().smoothScrollTo(0, getScrollView().getBottom());
                }
            }
        });
    }

    public final void showWarningDialog(String message) {
        // Builds a warning AppDialog with an empty title, the given message, an enter-email label
        // on the first button and a continue label on the second.
        Intrinsics.checkNotNullParameter(message, "message");
        DialogFragment dialog = AppDialog.Companion.newInstance("", message, getString(R.string.flight_enter_email_), getString(R.string.sp_general_continue), null, null, AppDialog.IconType.Warning, null, null);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // This tag must stay equal to the one onButtonClick checks, or the warning dialog's
        // buttons are no longer handled.
        dialog.show(childFragmentManager, SpFlightSummeryViewModel.Companion.getActionEmailEmpty());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void observeViewModel() {
        super.observeViewModel();
        getViewModel().getNavigationEvents().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Intent, Unit>() {
            @Override
            public Unit invoke(Intent p1) {
                launch(p1);
                return Unit.INSTANCE;
            }

            public final void launch(Intent it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Each Intent from the navigation events is launched as a new activity from this
                // fragment.
                startActivity(it);
            }
        }));
        getViewModel().getRequestDataLive().observe(getViewLifecycleOwner(), new Observer<RequestData>() {
            @Override
            public final void onChanged(RequestData requestData) {
                Intrinsics.checkNotNullExpressionValue(requestData, "it");
                // Each new RequestData value rebinds the whole route, price and passenger-count
                // section.
                bindRequestData(requestData);
            }
        });
        getViewModel().getTicketInfoLive().observe(getViewLifecycleOwner(), new Observer<TicketInfoDataBundle>() {
            @Override
            public final void onChanged(TicketInfoDataBundle it) {
                // A new TicketInfoDialog is built for each emission and shown with no tag.
                DialogFragment dialog = TicketInfoDialog.Companion.newInstance(it);
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, null);
            }
        });
        getViewModel().getErrorMessageLive().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                // Error strings go to showErrorDialog, whose empty tag keeps its button out of the
                // email branch of onButtonClick.
                showErrorDialog(it);
            }
        });
        getViewModel().getMessageResLive().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                // The view model sends a string resource id; it is resolved here and shown as the
                // warning dialog, so this dialog's buttons are handled by onButtonClick.
                String string = getString(num.intValue());
                Intrinsics.checkNotNullExpressionValue(string, "getString(it)");
                showWarningDialog(string);
            }
        });
        getViewModel().getHeaderText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                // Each header text value is written into the phone field.
                getPhoneEt(SpFlightSummeryFragment.this).setText(it);
            }
        });
        getViewModel().getPassengersLive().observe(getViewLifecycleOwner(), new Observer<ArrayList<Passenger>>() {
            @Override
            public final void onChanged(ArrayList<Passenger> list) {
                RecyclerView passengerRecycler = getPassengerRecycler();
                TypefaceManager typefaceManager = getHostActivity().getTypefaceManager();
                ArrayList<Passenger> selected = new ArrayList<>();
                for (Passenger passenger : list) {
                    if (passenger.isSelected()) {
                        selected.add(passenger);
                    }
                }
                passengerRecycler.setAdapter(new PassengerAdapter(typefaceManager, selected));
            }
        });
        getViewModel().getTotalPriceLive().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public final void onChanged(Long l) {
                AppCompatButton button = getPaymentButton(SpFlightSummeryFragment.this);
                // The total is formatted in two steps, first by CurrencyFormatter and then by
                // AmountFormatter. If the first step returns null, null goes into the button's
                // format string.
                String price = CurrencyFormatter.getInstance().format(Long.valueOf(l.longValue()));
                button.setText(getString(R.string.sp_flight_accept_and_payment, new Object[]{price != null ? AmountFormatter.format(price) : null}));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void bindRequestData(RequestData requestData) {
        // The arc label index is 0 for a one-way ticket and 1 for any other ticket type, each with
        // its matching string.
        airplaneArc.setTicketLabel(requestData.getTicketType() == TicketType.OneWay ? 0 : 1, getString(requestData.getTicketType() == TicketType.OneWay ? R.string.sp_flight_one_way : R.string.sp_flight_round));
        FlightProposalItem selectedTicket = requestData.getSelectedTicket();
        List<FlightGroup> tripGroups = selectedTicket != null ? selectedTicket.getTripGroups() : null;
        // Only the first trip group is shown; a non-null trip group list must hold at least one
        // group.
        FlightGroup group = tripGroups != null ? tripGroups.get(0) : null;
        tvFrom.setText(group != null ? group.getOriginCityName() : null);
        tvFromCode.setText(group != null ? group.getOriginCode() : null);
        tvTimeFrom.setText(group != null ? group.getDepartureDateTime() : null);
        TextView textView = tvDateFrom;
        String fromDate = null;
        if (group != null) {
            List<FlightDetail> it = group.getDetails();
            if (it != null) {
                // Both the departure date here and the arrival date below are read from the first
                // detail of the group.
                FlightDetail from = it.get(0);
                if (from != null) {
                    fromDate = from.getDepartureDateDesc();
                }
            }
        }
        textView.setText(fromDate);
        tvTo.setText(group != null ? group.getDestinationCityName() : null);
        tvToCode.setText(group != null ? group.getDestinationCode() : null);
        tvTimeTo.setText(group != null ? group.getArrivalDateTime() : null);
        TextView textView2 = tvDateTo;
        String toDate = null;
        if (group != null) {
            List<FlightDetail> it = group.getDetails();
            if (it != null) {
                FlightDetail to = it.get(0);
                if (to != null) {
                    toDate = to.getArrivalDateDesc();
                }
            }
        }
        textView2.setText(toDate);
        TextView textView3 = tvStop;
        String str = group != null ? group.getDurationDescription() : null;
        textView3.setText(str != null ? str : "_");
        String stopStr = null;
        Number numberOfStops = group != null ? group.getNumberOfStops() : null;

        // More than one stop uses the plural label and any other count, 0 included, uses the
        // singular. For example, 2 gives "2 " plus the stops label, and 1 gives "1 " plus the stop
        // label.
        if (numberOfStops != null && numberOfStops.intValue() > 1) {
            stopStr = String.valueOf(numberOfStops.intValue()) + " " + getString(R.string.sp_flight_review_summary_cell_stops);
        } else if (numberOfStops != null) {
            stopStr = String.valueOf(numberOfStops.intValue()) + " " + getString(R.string.sp_flight_review_summary_cell_stop);
        }

        // Shows the duration description when there is one, and the bracketed stop text only when
        // there is none.
        tvStop.setText(group != null && group.getDurationDescription() != null ? group.getDurationDescription() : " (" + stopStr + ") ");
        FlightProposalItem flightProposalItem = requestData.getSelectedTicket();
        // A null refundable flag matches neither branch, so the refund text keeps whatever it
        // showed before.
        if (Intrinsics.areEqual(flightProposalItem != null ? flightProposalItem.isRefundable() : null, true)) {
            tvRefundable.setText(getString(R.string.sp_flight_returnable));
        } else if (Intrinsics.areEqual(flightProposalItem != null ? flightProposalItem.isRefundable() : null, false)) {
            tvRefundable.setText(getString(R.string.sp_flight_irreturnable));
        }

        TextView textView4 = tvPayablePrice;
        CurrencyFormatter payableFormatter = CurrencyFormatter.getInstance();
        Long payablePrice = flightProposalItem != null ? flightProposalItem.getPayablePrice() : null;
        // A missing payable price is shown as a formatted 0.
        textView4.setText(payableFormatter.format(payablePrice != null ? payablePrice : 0L));
        TextView textView5 = tvOriginPrice;
        // The second check reads the item directly, which only happens after the first check has
        // shown the item is non-null. The original price is shown only when it exists and differs
        // from the payable price. For example, payable 900 and origin 1000 show it; equal values
        // hide it.
        ViewUtils.setVisible(textView5, (flightProposalItem != null ? flightProposalItem.getOriginPrice() : null) != null && !Intrinsics.areEqual(flightProposalItem.getPayablePrice(), flightProposalItem.getOriginPrice()));
        TextView textView6 = tvOriginPrice;
        CurrencyFormatter originFormatter = CurrencyFormatter.getInstance();
        Long originPrice = flightProposalItem != null ? flightProposalItem.getOriginPrice() : null;
        textView6.setText(originFormatter.format(originPrice != null ? originPrice : 0L));
        // OR-ing the flag keeps the other paint flags, and rebinding leaves the text the same.
        TextView textView7 = tvOriginPrice;
        // Strike through the original price
        textView7.setPaintFlags(textView7.getPaintFlags() | 16);
        // A null charter flag counts as a system flight.
        boolean isCharter = Intrinsics.areEqual(flightProposalItem != null ? flightProposalItem.isCharter() : null, true);

        int resId = isCharter ? R.string.sp_flight_details_charter : R.string.sp_flight_details_system;

        String flightKind = getString(resId);
        Intrinsics.checkNotNullExpressionValue(flightKind, "if (this?.isCharter == t\u2026_system\n                )");
        TextView textView8 = tvFlightType;
        StringBuilder sb = new StringBuilder();
        FlightCabin flightCabin = requestData.getFlightCabin();
        sb.append(flightCabin != null ? flightCabin.getShortName() : null);
        sb.append(" _ ");
        sb.append(flightKind);
        // Joins the cabin's short name and the flight kind label with " _ ". For example, a cabin
        // short name Eco on a charter flight gives "Eco _ " followed by the charter label.
        textView8.setText(sb.toString());

        ArrayList<Integer> list = new ArrayList<>();

        if (group != null) {
            Collection<FlightDetail> collection = group.getDetails();
            if (collection != null) {
                // Image ids are collected in detail order, so the logo view gets one id per flight
                // detail. With no group or no details it gets an empty array.
                for (final FlightDetail flightDetail : collection) {
                    list.add(Integer.valueOf(flightDetail.getImageId()));
                }
            }
        }
        int[] imageIds = CollectionsKt.toIntArray(list);
        logos.setDrawable(Arrays.copyOf(imageIds, imageIds.length));
        PassengerPack passengerPack = requestData.getPassengerPack();
        int passengerCount = passengerPack != null ? passengerPack.getTotalCount() : 0;
        // A count of exactly 1 takes the singular label and any other count, 0 included, takes the
        // plural. There are two spaces after the number, so 3 gives "3  " followed by the
        // passengers label.
        String str2 = passengerCount == 1 ? passengerCount + "  " + getString(R.string.sp_flight_passenger) : passengerCount + "  " + getString(R.string.sp_flight_passengers);
        priceLabel.setText(getString(R.string.sp_flight_ticket_price_for) + " " + str2);
    }

    @Override
    public boolean onButtonClick(AppDialog appDialog, int num) {
        Intrinsics.checkNotNullParameter(appDialog, "appDialog");
        boolean z = false;
        if (Intrinsics.areEqual(appDialog.getTag(), SpFlightSummeryViewModel.Companion.getActionEmailEmpty())) {
            // The first button puts the cursor back in the email field and sets popup dismissed to
            // false. Any other button sets it to true and runs validation again with the current
            // email and phone text.
            if (num == R.id.btn_dialog_action_1) {
                mailET.requestFocus();
                getViewModel().setPopupDismissed(z);
            } else {
                getViewModel().setPopupDismissed(true);
                getViewModel().validateAndNavigate(getHostActivity().getLocalizedContext(), getHostActivity().getAppNavigation(), mailET.getText().toString(), phoneET.getText().toString());
            }
        }
        return z;
    }

    /**
     * Static accessors over the fragment's fields and methods; the observers above use getPhoneEt
     * and getPaymentButton.
     */
    public static final SpFlightSummeryViewModel getViewModelOf(SpFlightSummeryFragment fragment) {
        return fragment.getViewModel();
    }

    public static final EditText getPhoneEt(SpFlightSummeryFragment fragment) {
        EditText editText = fragment.phoneET;
        return editText;

    }

    public static final EditText getMailET(SpFlightSummeryFragment fragment) {
        EditText editText = fragment.mailET;
        return editText;
    }

    public static final AppCompatButton getPaymentButton(SpFlightSummeryFragment fragment) {
        AppCompatButton appCompatButton = fragment.paymentButton;
        return appCompatButton;
    }

    public static final void bindRequestDataOf(SpFlightSummeryFragment fragment, RequestData requestData) {
        fragment.bindRequestData(requestData);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when the field has not been bound yet;
     * the return null after that call is never reached.
     */
    public final EditText getPromotionEt() {
        EditText editText = etPromotion;
        if (editText != null) {
            return etPromotion;
        }
        Intrinsics.throwUninitializedPropertyAccessException("etPromotion");
        return null;
    }

    /**
     * Like getPromotionEt, throws when rvPassenger is not bound. The passengers observer calls it,
     * so the list must be bound before passengers are emitted.
     */
    public final RecyclerView getPassengerRecycler() {
        RecyclerView recyclerView = rvPassenger;
        if (recyclerView != null) {
            return rvPassenger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rvPassenger");
        return null;
    }

    /**
     * The phone focus handlers call this, so the scroll view must be bound before the phone field
     * can get focus.
     */
    public final NestedScrollView getScrollView() {
        NestedScrollView nestedScrollView = scrollView;
        if (nestedScrollView != null) {
            return nestedScrollView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        return null;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap findViewCache = this.findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "childFragment");
        super.onAttachFragment(fragment);
        if (fragment instanceof AppDialog) {
            ((AppDialog)fragment).setClickHandler(this);
        }
    }

    public void onBackClick() {
        // Pops this destination from the navigation back stack.
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getLifecycle().addObserver(getViewModel());
    }

    /**
     * The first call runs ViewModelFactory through the Lazy; later calls return the same view
     * model.
     */
    public final SpFlightSummeryViewModel getViewModel() {
        SpFlightSummeryViewModel model = (SpFlightSummeryViewModel)viewModel.getValue();
        return model;
    }


    /**
     * Builds an error AppDialog with the general error title, the given message and a confirm
     * label.
     */
    public final void showErrorDialog(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // One button only: the second action is left empty, where the warning dialog supplies a
        // continue label.
        DialogFragment dialog = AppDialog.Companion.newInstance(getString(R.string.sp_general_error), message, getString(R.string.sp_general_confirm), null, null, null, AppDialog.IconType.Error, null, null);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The empty tag keeps this dialog's button clicks out of the payment branch in
        // onButtonClick.
        dialog.show(childFragmentManager, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Passing arity 0 to Lambda matches Function0. The view model belongs to this fragment's
     * ViewModelStore and is built with the host activity's factory, so it outlives a configuration
     * change of the fragment.
     */
    private class ViewModelFactory extends Lambda<SpFlightSummeryViewModel> implements Function0<SpFlightSummeryViewModel> {
        @Override
        public final SpFlightSummeryViewModel invoke() {
            ViewModel model = new ViewModelProvider(SpFlightSummeryFragment.this, ((SpFlightActivity)getHostActivity()).getViewModelFactory()).get(SpFlightSummeryViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, …eryViewModel::class.java]");
            return (SpFlightSummeryViewModel) model;
        }

        public ViewModelFactory() {
            super(0);
        }
    }
}
