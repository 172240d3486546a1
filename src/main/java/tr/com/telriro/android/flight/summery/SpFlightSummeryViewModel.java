/*
 * Holds the state of the flight summary screen. It takes the request data, passenger list and fare
 * LiveData from PassengerRepository and reads their current values on demand rather than observing
 * them. The screen reads the header text, total price, ticket info, error text, popup message and
 * navigation events through getters typed as read-only LiveData. prepareTicketInfo builds a
 * TicketInfoDataBundle with a baggage allowance on each flight group. validateAndNavigate checks
 * the email and phone, then gathers fares, dates, route text and the selected passengers into an
 * Intent from FlightIntentProvider, which it publishes as a one-shot event. The popupDismissed
 * flag decides whether an empty email stops the flow with a popup or is accepted.
 */
package tr.com.telriro.android.flight.summery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Date;

import app.lifecycle3.OneShotEvent;
import reflection.ClassResolver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tr.com.telriro.android.flight.data.entity.AirportModel;
import tr.com.telriro.android.flight.data.entity.Bag;
import tr.com.telriro.android.flight.data.entity.DetailData;
import tr.com.telriro.android.flight.data.entity.FairPriceDetails;
import tr.com.telriro.android.flight.data.entity.FlightCabin;
import tr.com.telriro.android.flight.data.entity.FlightGroup;
import tr.com.telriro.android.flight.data.entity.FlightProposalItem;
import tr.com.telriro.android.flight.data.entity.Passenger;
import tr.com.telriro.android.flight.data.entity.PassengerPack;
import tr.com.telriro.android.flight.data.entity.RequestData;
import tr.com.telriro.android.flight.data.entity.TicketInfoDataBundle;
import tr.com.telriro.android.flight.data.entity.TicketType;
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity;

import com.dorlerio.aspardproject.app.R;
import app.mobile.client.android.flight.booking.FlightIntentBuilder;
import app.mobile.client.android.flight.booking.FlightIntentProvider;
import app.mobile.client.android.flight.data.model.FairPrice;
import app.mobile.client.android.flight.data.repository.PassengerRepository;
import app.card.CardNumberUtils;

public final class SpFlightSummeryViewModel extends ViewModel implements LifecycleObserver {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String emailEmptyAction = "action_email_empty";
    /**
     * Holds a string resource id, not text. It is set only when the email is empty and the popup
     * has not yet been dismissed.
     */
    public final MutableLiveData<Integer> messageRes;
    public final MutableLiveData<String> headerText;
    /**
     * This LiveData and the two below are whatever objects the repository returns. Methods here
     * read them with getValue at call time, so results reflect their values at that moment.
     */
    public final MutableLiveData<RequestData> requestData;
    public final MutableLiveData<ArrayList<Passenger>> passengers;
    public final MutableLiveData<FairPrice> fairPrice;
    public final MutableLiveData<TicketInfoDataBundle> ticketInfo;
    public final MutableLiveData<Long> totalPrice;
    /**
     * Starts false, so the first submission with an empty email shows the popup instead of
     * continuing.
     */
    public boolean popupDismissed;

    /**
     * Each of these read-only fields refers to the same object as its mutable counterpart, so the
     * screen sees every value set through the mutable field.
     */
    public final LiveData<Integer> messageResLive;
    public final LiveData<String> headerTextLive;
    public final LiveData<TicketInfoDataBundle> ticketInfoLive;
    public final LiveData<Long> totalPriceLive;
    public final LiveData<String> errorMessageLive;
    public final MutableLiveData<String> errorMessage;
    public final MutableLiveData<OneShotEvent<Intent>> navigationEvent;
    public final PassengerRepository repository;

    /**
     * The header text and total price are set once here and are not recomputed when the request
     * data changes later.
     */
    public SpFlightSummeryViewModel(PassengerRepository passengerRepository) {
        Intrinsics.checkNotNullParameter(passengerRepository, "repository");
        this.repository = passengerRepository;
        this.requestData = passengerRepository.requestDataLive();
        this.passengers = passengerRepository.passengerLive();
        this.fairPrice = passengerRepository.fairPriceLive();
        this.ticketInfo = new MutableLiveData<>();
        this.ticketInfoLive = this.ticketInfo;
        this.errorMessage = new MutableLiveData<>();
        this.errorMessageLive = this.errorMessage;
        this.messageRes = new MutableLiveData<>();
        this.messageResLive = this.messageRes;
        this.headerText = new MutableLiveData<>();
        this.headerTextLive = this.headerText;
        this.totalPrice = new MutableLiveData<>();
        this.totalPriceLive = this.totalPrice;
        this.headerText.setValue(passengerRepository.getHeaderText());
        MutableLiveData mutableLiveData = this.totalPrice;
        RequestData data = this.requestData.getValue();
        FlightProposalItem proposal = data != null ? data.getSelectedTicket() : null;
        // The total falls back to 0 when there is no request data, no selected ticket or no
        // payable price. For example, a selected ticket with payable price 2450 gives 2450, while
        // no selected ticket gives 0.
        Long price = 0L;
        if (proposal != null) {
            Long payablePrice = proposal.getPayablePrice();
            if (payablePrice != null) {
                price = payablePrice;
            }
        }
        mutableLiveData.setValue(price);
        this.navigationEvent = new MutableLiveData<>();
    }

    public static final String getEmailEmptyAction() {
        return emailEmptyAction;
    }

    /**
     * A null or empty code gives the "coupon empty" message and any other code gives the "coupon
     * invalid" message. This method never clears errorMessage.
     */
    public final void showCouponError(Context context, String code) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean hasCode = true;
        if (code == null || code.length() == 0) {
            hasCode = false;
        }
        if (!hasCode) {
            this.errorMessage.setValue(context.getString(R.string.sp_flight_review_discount_coupon_empty_error));
        } else {
            this.errorMessage.setValue(context.getString(R.string.sp_flight_review_discount_coupon_invalid_error));
        }
    }


    public final boolean isValidEmail(String str) {
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    public final LiveData<Long> getTotalPriceLive() {
        return this.totalPriceLive;
    }

    public final LiveData<Integer> getMessageResLive() {
        return this.messageResLive;
    }

    public final LiveData<String> getErrorMessageLive() {
        return this.errorMessageLive;
    }

    public final LiveData<OneShotEvent<Intent>> getNavigationEvents() {
        return this.navigationEvent;
    }

    public final LiveData<TicketInfoDataBundle> getTicketInfoLive() {
        return this.ticketInfoLive;
    }

    public final MutableLiveData<ArrayList<Passenger>> getPassengersLive() {
        return this.passengers;
    }

    public final LiveData<String> getHeaderText() {
        return this.headerTextLive;
    }

    public final MutableLiveData<RequestData> getRequestDataLive() {
        return this.requestData;
    }

    /**
     * Adds the totals of the adult, child and infant fare details as given, counting each missing
     * fare or detail as 0. Passenger counts are not applied here. For example, an adult total of
     * 1500, a child total of 750 and no infant fare give 2250.
     */
    public final long calculateTotalFare() {
        long infantTotal = 0;
        FairPrice adultPrice = this.fairPrice.getValue();
        FairPriceDetails adultDetails = adultPrice != null ? adultPrice.getAdultFare() : null;
        long adultTotal = adultDetails != null ? adultDetails.getTotal() : 0;
        FairPrice childPrice = this.fairPrice.getValue();
        FairPriceDetails childDetails = childPrice != null ? childPrice.getChildFare() : null;
        long childTotal = childDetails != null ? childDetails.getTotal() : 0;
        FairPrice infantPrice = this.fairPrice.getValue();
        if (infantPrice != null) {
            FairPriceDetails infantDetails = infantPrice.getInfantFare();
            if (infantDetails != null) {
                infantTotal = infantDetails.getTotal();
            }
        }
        return adultTotal + childTotal + infantTotal;
    }

    /**
     * Builds the detail list from the selected ticket and its ticket type, fills each flight
     * group's baggage allowance from the fare's bags, and then posts a bundle that also carries
     * the passenger count, ticket type, cabin code and the three fare details.
     */
    public final void prepareTicketInfo() {
        RequestData data = this.requestData.getValue();
        ArrayList<DetailData> detailList = null;
        FlightProposalItem proposal = data != null ? data.getSelectedTicket() : null;
        if (proposal != null) {
            RequestData typeData = this.requestData.getValue();
            TicketType type = typeData != null ? typeData.getTicketType() : null;
            // If a ticket is selected but the ticket type is null, this check throws
            // NullPointerException before any bundle is posted.
            Intrinsics.checkNotNull(type);
            detailList = proposal.createDetailData(type);
        }
        if (detailList != null) {
            for (DetailData detailData : detailList) {
                FlightGroup group = detailData.getFlightGroup();
                if (group != null) {
                    FairPrice price = this.fairPrice.getValue();
                    // The allowance stays null when there are no fares, no bags or no bag key
                    // equal to the group's server data.
                    String allowance = null;
                    Iterable<Bag> bags = price != null ? price.getBags() : null;
                    if (bags != null) {
                        // the first bag whose key matches the flight group supplies the allowance
                        for (Bag bag : bags) {
                            FlightGroup bagGroup = detailData.getFlightGroup();
                            if (Intrinsics.areEqual((Object) bag.getKey(), bagGroup != null ? (Object) bagGroup.getServerData() : null)) {
                                FlightGroup checkedGroup = detailData.getFlightGroup();
                                if (Intrinsics.areEqual((Object) bag.getKey(), checkedGroup != null ? (Object) checkedGroup.getServerData() : null)) {
                                    allowance = bag.getAllowance();
                                    break;
                                }
                            }
                        }
                    }
                    // The setter runs even when no bag matched, so any earlier allowance on the
                    // group is replaced with null.
                    group.setBaggageAllowance(allowance);
                }
            }
        }
        RequestData countData = this.requestData.getValue();
        PassengerPack pack = countData != null ? countData.getPassengerPack() : null;
        // The count is 0 when the request data or passenger pack is missing.
        int passengerCount = pack != null ? pack.getTotalCount() : 0;
        RequestData ticketTypeData = this.requestData.getValue();
        TicketType ticketType = ticketTypeData != null ? ticketTypeData.getTicketType() : null;
        RequestData cabinData = this.requestData.getValue();
        FlightCabin cabin = cabinData != null ? cabinData.getFlightCabin() : null;
        String cabinCode = cabin != null ? cabin.getFlightClassId() : null;
        // "_" takes the place of a missing cabin or class id, so the bundle always gets a non-null
        // cabin code.
        if (cabinCode == null) {
            cabinCode = "_";
        }
        FairPrice adultPrice = this.fairPrice.getValue();
        FairPriceDetails infantFare = null;
        FairPriceDetails adultFare = adultPrice != null ? adultPrice.getAdultFare() : null;
        FairPrice childPrice = this.fairPrice.getValue();
        FairPriceDetails childFare = childPrice != null ? childPrice.getChildFare() : null;
        FairPrice infantPrice = this.fairPrice.getValue();
        if (infantPrice != null) {
            infantFare = infantPrice.getInfantFare();
        }
        // An empty list replaces a null one, which happens when no ticket is selected, so the
        // bundle never receives null details.
        if (detailList == null) {
            detailList = new ArrayList<>();
        }
        this.ticketInfo.setValue(new TicketInfoDataBundle(passengerCount, ticketType, cabinCode, adultFare, childFare, infantFare, detailList));
    }

    /**
     * Returns a new list of the passengers whose isSelected is true, in their original order. It
     * is empty when the passenger LiveData has no value or nothing is selected.
     */
    public final ArrayList<Passenger> getSelectedPassengers() {
        ArrayList<Passenger> allPassengers = this.passengers.getValue();
        ArrayList<Passenger> selectedPassengers = null;

        if (allPassengers != null) {
            selectedPassengers = new ArrayList<>();
            for (Passenger passenger : allPassengers) {
                if (passenger.isSelected()) {
                    selectedPassengers.add(passenger);
                }
            }
        }
        return selectedPassengers == null ? new ArrayList<>() : selectedPassengers;
    }

    /**
     * Uses the data pack stored under key 0 of the SparseArray, which is a key lookup rather than
     * a position. It joins that pack's origin and destination IATA codes with " - ", for example
     * "AAA - BBB", and inserts the result into the trip-info string resource.
     */
    public final String buildTripTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder sb = new StringBuilder();
        RequestData originData = this.requestData.getValue();
        SparseArray<RequestData.DataPack> originPacks = originData != null ? originData.getDataPacks() : null;
        RequestData.DataPack originPack = originPacks != null ? originPacks.get(0) : null;
        AirportModel origin = originPack != null ? originPack.getFrom() : null;
        // StringBuilder appends a null String as the text "null", so a missing airport shows up
        // that way in the title.
        sb.append(origin != null ? origin.getIata() : null);
        sb.append(" - ");
        RequestData destinationData = this.requestData.getValue();
        SparseArray<RequestData.DataPack> destinationPacks = destinationData != null ? destinationData.getDataPacks() : null;
        RequestData.DataPack destinationPack = destinationPacks != null ? destinationPacks.get(0) : null;
        AirportModel destination = destinationPack != null ? destinationPack.getTo() : null;
        sb.append(destination != null ? destination.getIata() : null);
        String route = sb.toString();
        String string = context.getString(R.string.sp_flight_report_trip_info, route);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ight_report_trip_info, r)");
        return string;
    }

    /**
     * Setting this to true lets the next validateAndNavigate accept an empty email instead of
     * showing the popup again.
     */
    public final void setPopupDismissed(boolean dismissed) {
        this.popupDismissed = dismissed;
    }

    public final void validateAndNavigate(
            Context context,

            ClassResolver appNavigation,

            String email,

            String phone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appNavigation, "appNavigation");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phone, "mobile");
        String errorMessage = "";
        // An empty email skips format validation entirely. A non-empty email that fails
        // isValidEmail starts the error text with the "email not valid" message.
        boolean isEmailEmpty = TextUtils.isEmpty(email);
        if (isEmailEmpty) {
            isEmailEmpty = true;
        } else {
            if (!isValidEmail(email)) {
                errorMessage = ("" + context.getString(R.string.sp_flight_review_email_is_not_valid_title));
            }
            isEmailEmpty = false;
        }
        // A newline follows an email error so that any phone error added below appears on the next
        // line.
        if (!Intrinsics.areEqual(errorMessage, (Object) "")) {
            errorMessage = errorMessage + "\n";
        }

        // An empty email with the popup not yet dismissed posts the popup message and stops here,
        // so the phone is not checked and no error text is posted.
        if (isEmailEmpty && !this.popupDismissed) {
            this.messageRes.setValue(Integer.valueOf(R.string.sp_flight_review_email_popup_message));
            return;
        }

        // An empty phone adds the "mobile empty" message, while a non-empty phone rejected by
        // CardNumberUtils.isMobileNumber adds the "invalid mobile number" message. For example, an
        // invalid email with an empty phone gives "<email error>\n<mobile empty>".
        if (TextUtils.isEmpty(phone)) {
            errorMessage = errorMessage + context.getString(R.string.sp_flight_review_mobile_empty_title);
        } else if (!CardNumberUtils.isMobileNumber(phone)) {
            errorMessage = errorMessage + context.getString(R.string.sp_general_error_invalid_mobile_number);
        }

        // Any accumulated error text is posted as a single message and stops navigation.
        if (errorMessage.length() > 0) {
            this.errorMessage.setValue(errorMessage);
            return;
        }
        // From this point all checks have passed. The remaining values may be null wherever the
        // request data or fare lacks them, except for the departure day and the selected ticket,
        // which are required below.
        FlightIntentBuilder builder = FlightIntentProvider.provide();
        // The sum of the per-type fare totals is passed as the fare, separately from the fare's
        // own total and payment amounts.
        Long fare = calculateTotalFare();
        FairPrice totalAmountPrice = fairPrice.getValue();
        Long totalAmount = totalAmountPrice != null ? totalAmountPrice.getTotalAmount() : null;
        FairPrice paymentAmountPrice = fairPrice.getValue();
        Long paymentAmount = paymentAmountPrice != null ? paymentAmountPrice.getPaymentAmount() : null;
        RequestData reqestData = requestData.getValue();

        Long proposalPayable = null;
        FlightProposalItem proposalItem = reqestData != null ? reqestData.getSelectedTicket() : null;

        if (proposalItem != null) {
            proposalPayable = proposalItem.getPayablePrice();
        }

        RequestData reqestDataOrigin = requestData.getValue();

        Long proposalOrigin = null;

        FlightProposalItem proposalItemOrigin = reqestDataOrigin != null ? reqestDataOrigin.getSelectedTicket() : null;

        if (proposalItemOrigin != null) {
            proposalOrigin = proposalItemOrigin.getOriginPrice();
        }

        RequestData reqestDataDeparture = requestData.getValue();

        Long departureL = null;

        SparseArray<RequestData.DataPack> departureSparse = reqestDataDeparture != null ? reqestDataDeparture.getDataPacks() : null;

        RequestData.DataPack departurePack = departureSparse != null ? departureSparse.get(0) : null;

        DayEntity departureDay = departurePack != null ? departurePack.getDepartureDay() : null;

        if (departureDay != null) {
            departureL = departureDay.toMillis();
        }

        // Throws NullPointerException when the pack under key 0 has no departure day, so
        // navigation needs a departure date.
        Intrinsics.checkNotNull(departureL);

        long departureToMillis = departureL;

        Date date = new Date(departureToMillis);

        RequestData requestDataDepartureDay = requestData.getValue();

        String departure = null;

        SparseArray<RequestData.DataPack> departureDaySparse = requestDataDepartureDay != null ? requestDataDepartureDay.getDataPacks() : null;

        RequestData.DataPack departureDayPack = departureDaySparse != null ? departureDaySparse.get(0) : null;

        DayEntity departureDayVal = departureDayPack != null ? departureDayPack.getDepartureDay() : null;

        if (departureDayVal != null) {
            departure = departureDayVal.getDescription(context);
        }


        RequestData requestDataReturnDay = requestData.getValue();

        String returnDay = null;

        // The return day comes from the request's arrival day, and becomes "" when there is none,
        // for example on a one-way trip.
        DayEntity returnDayFull = requestDataReturnDay != null ? requestDataReturnDay.getArrivalDay() : null;

        if (returnDayFull != null) {
            returnDay = returnDayFull.getDescription(context);
        }
        if (returnDay == null) {
            returnDay = "";
        }


        String tripTitle = buildTripTitle(context);

        String route = buildRouteText(context);

        RequestData requestDataBRef = requestData.getValue();

        String servicePackageRef = null;

        if (requestDataBRef != null) {
            servicePackageRef = requestDataBRef.getServerData();
        }

        // The server data of the request is passed through as-is, with "" when it is absent.
        if (servicePackageRef == null) {
            servicePackageRef = "";
        }

        RequestData requstDataTicketType = requestData.getValue();

        TicketType ticketType = null;

        if (requstDataTicketType != null) {
            ticketType = requstDataTicketType.getTicketType();
        }

        // Only the passengers marked as selected are handed to the booking intent.
        ArrayList<Passenger> passengers = getSelectedPassengers();

        RequestData requstTripId = requestData.getValue();

        Long tripIdL = null;

        if (requstTripId != null) {
            tripIdL = requstTripId.getTripId();
        }
        // A missing trip id is passed as 0.
        if (tripIdL == null) {
            tripIdL = 0L;
        }
        RequestData proposalTrip = requestData.getValue();

        FlightProposalItem proposalTripItem = null;

        if (proposalTrip != null) {
            proposalTripItem = proposalTrip.getSelectedTicket();
        }

        // Throws when there is no selected ticket. This check runs after all the other values have
        // been gathered and before any intent is created.
        Intrinsics.checkNotNull(proposalTripItem);


        // All arguments are positional, so their order must match the createIntent signature
        // exactly. Several of them are Long values that may be null.
        Intent builderIntent = builder.createIntent(fare, totalAmount, paymentAmount, proposalPayable, proposalOrigin, email, phone, date, departure, returnDay, tripTitle, servicePackageRef, route, ticketType, passengers, tripIdL, proposalTripItem, context, appNavigation);
        // The intent is published wrapped in a OneShotEvent on navigationEvent.
        navigationEvent.setValue(new OneShotEvent<>(builderIntent, false));

    }



    /**
     * Builds "<origin IATA> <to-text> <destination IATA> <trip type>" from the pack under key 0.
     * For example, with a OneWay ticket it gives "AAA <to> BBB <one way>". A missing code is
     * appended as "null".
     */
    public final String buildRouteText(Context context) {

        StringBuilder routeText = new StringBuilder();

        RequestData requestData = this.requestData.getValue();

        SparseArray<RequestData.DataPack> sparse = requestData != null ? requestData.getDataPacks() : null;

        RequestData.DataPack sparseData = sparse != null ? sparse.get(0) : null;

        AirportModel sparseAirport = sparseData != null ? sparseData.getFrom() : null;

        String airportCode = sparseAirport != null ? sparseAirport.getIata() : null;

        routeText.append(airportCode).append(' ').append(context.getString(R.string.sp_flight_to)).append(' ');

        RequestData requestDataRef = this.requestData.getValue();

        SparseArray<RequestData.DataPack> sparseRef = requestDataRef != null ? requestDataRef.getDataPacks() : null;

        RequestData.DataPack sparseDataRef = sparseRef != null ? sparseRef.get(0) : null;

        AirportModel sparseAirportRef = sparseDataRef != null ? sparseDataRef.getTo() : null;

        String sparseAirportCodeRef = sparseAirportRef != null ? sparseAirportRef.getIata() : null;

        String route = routeText.append(sparseAirportCodeRef).toString();


        RequestData requestDataType = this.requestData.getValue();

        TicketType ticketType =  requestDataType != null ? requestDataType.getTicketType() : null;


        // Any ticket type other than OneWay, including a null type, is described as a round trip.
        if (ticketType == TicketType.OneWay) {
            route = route + ' ' + context.getString(R.string.sp_flight_one_way);
        } else {
            route = route + ' ' + context.getString(R.string.sp_flight_round);
        }
        return route;
    }


    /**
     * Gives static access to the emailEmptyAction constant through Companion.getActionEmailEmpty.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getActionEmailEmpty() {
            return SpFlightSummeryViewModel.emailEmptyAction;
        }
    }
}
