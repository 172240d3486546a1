/*
 * Holds the state of one train booking in a lazily created shared instance, together with the
 * network calls that move the booking forward. That state covers the sync settings JSON, the
 * searched trip, the picked trains and their lock response, the entered passengers, the passenger
 * summary, two serialized filters and a hold countdown. Pages read and write the public fields
 * directly or through the getters and setters, while lockTrains and viewTicket send requests
 * through the NetworkManager taken from the ServiceLocator. The request, price and ticket-record
 * builders dereference syncJson, tripInfo, lockResponse, the selected trains and passengerSummary
 * without null checks, so those must be set first. saveState and restoreState carry the core
 * fields across a Bundle, and clear ends the booking.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.cyvirel.app.models.persistent.RajaTicketRecord;
import com.cyvirel.app.mvp.raja.model.TrainFilter;
import com.cyvirel.app.mvp.raja.model.TrainStationModel;

import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;
import com.dorlerio.aspardproject.app.R;
import business.BusinessLogic;
import callback.Action;
import app.locator.ServiceLocator;
import app.dialog2.MessageDialog;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.legacy.network.NetworkCall;
import ir.welvotra.android.core.legacy.network.NetworkCallback;
import ir.welvotra.android.core.legacy.network.NetworkManager;
import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ApiResponse;
import errors.ErrorInfo;
import com.cyvirel.app.webservices.api.OpCode;
import com.cyvirel.app.webservices.api.StatusCode;
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo;
import app.logging.AppLogger;
import repository.TicketRepository;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared booking state, normally reached through getInstance, although the public constructor
 * still allows separate instances. Its fields are public and are changed both by pages and by the
 * methods here.
 */
public class RajaDataManager extends BusinessLogic {
    /**
     * The online and offline train filters are kept as serialized TrainFilter JSON rather than as
     * objects. getFilter builds a new object from this text on every call, so any change to that
     * object is lost unless it is written back through saveFilterJson.
     */
    public String onlineFilterJson;
    public String offlineFilterJson;

    public interface NetworkComponent {
        NetworkManager getNetworkManager();
    }

    /**
     * Set only by getInstance, which creates it on first demand and then reuses it; hasInstance
     * tests it without creating one.
     */
    public static RajaDataManager instance;
    public RajaLockResponse lockResponse;
    public RajaSearchWagonResponse searchWagonResponse;
    /**
     * Train settings from sync, set by parseSyncJson or restoreState. getSexTypes, getMaxCount and
     * getServiceTexts read it.
     */
    public JSONObject syncJson;
    public RajaTrainModel selectedDestination;
    public RajaTrainModel selectedOrigin;
    public RajaSearchWagonRequestExtraData tripInfo;
    /**
     * Bundle keys shared by saveState and restoreState. Each key must be read back with the same
     * kind of get call it was put with, string, parcelable, list or long.
     */
    public final String syncKey = "raja_sync_si";
    public final String tripInfoKey = "raja_trip_info_si";
    public final String originKey = "raja_selected_origin_si";
    public final String destinationKey = "raja_selected_destination_si";
    public final String lockResponseKey = "raja_loc_response_si";
    public final String userInfoKey = "raja_user_info_si";
    public final String searchWagonKey = "raja_search_wagon_si";
    public final String saveStateTimeKey = "save_state_time_si";
    public Date selectedDate;
    public CountDownTimer countDownTimer;
    public String countdownText;
    /**
     * Timestamp of the Bundle last restored; restoreState ignores any Bundle written earlier than
     * this. It starts at 0, so the first Bundle that carries sync data is always accepted.
     */
    public long saveStateTime;
    /**
     * Receives the countdown text on each tick and null when the timer finishes. It is replaced by
     * setTickCallback and cleared by startCountdown and stopCountdown.
     */
    public Action tickCallback;
    public final NetworkManager networkClient;
    /**
     * Raw lists. personalInfoList holds RajaPersonalInfoModel entries, which several methods cast
     * to, and passengers holds PassengerInfo entries read by createPassengerSummaryRequest; any
     * other element type fails with a cast error when it is read.
     */
    public ArrayList personalInfoList = new ArrayList();
    public ArrayList passengers = new ArrayList();
    /**
     * The server's passenger summary; the price methods read it and clear drops it.
     */
    public SummeryPassengerResponceModel passengerSummary;

    public RajaDataManager() {
        this.countdownText = "";
        this.onlineFilterJson = null;
        this.offlineFilterJson = null;
        // The network manager is taken from the ServiceLocator at construction, so App.getContext
        // must already be available when the first instance is made.
        networkClient = ((NetworkComponent) ServiceLocator.get(
                App.getContext(), NetworkComponent.class
        )).getNetworkManager();
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static RajaDataManager getInstance() {
        // Double-checked creation: the outer test avoids locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RajaDataManager.class) {
                if (instance == null) {
                    instance = new RajaDataManager();
                }
            }
        }
        return instance;
    }

    public List<TicketType> getSexTypes() throws JSONException {
        // Requires syncJson to be set; a missing sex_types array throws JSONException to the
        // caller. The array is serialized back to text so the Json helper can map it to a typed
        // list through the TypeToken.
        final JSONArray jsonArray = syncJson.getJSONArray("sex_types");
        Type listType = new TypeToken<List<TicketType>>() {
        }.getType();
        return Json.fromJson(jsonArray.toString(), listType);
    }

    public RajaLockResponse getLockResponse() {
        return lockResponse;
    }

    public Long getTotalPriceValue() {
        // Parses the summary's total back into a number; passengerSummary must be set.
        return CurrencyFormatter.getInstance().parse(passengerSummary.getTotalPrice());
    }

    public String getTotalPriceText() {
        // A null total falls back to the fixed error text instead of being formatted.
        if (passengerSummary.getTotalPrice() != null) {
            return CurrencyFormatter.getInstance().formatAmountText(passengerSummary.getTotalPrice());
        }
        return "خطا محاسباتی";
    }

    public String getTotalAmount() {
        // Sums each entered passenger's bookingRef as a number, counting null as 0, then adds the
        // return compartment price when present. For example, refs 1500000 and 2000000 with a
        // return compartment price of 300000 give 3800000, which is then formatted. Any failure,
        // such as a non-numeric ref or no passengerSummary, is logged and returns the fixed error
        // text.
        long sum = 0;
        try {
            for (RajaPersonalInfoModel personalInfo : (ArrayList<RajaPersonalInfoModel>) personalInfoList) {
                sum += personalInfo.bookingRef == null ? 0 : Long.parseLong(personalInfo.bookingRef);
            }
            if (passengerSummary.getReturnCompartmentPrice() != null) {
                sum += passengerSummary.getReturnCompartmentPrice();
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
            return "خطا محاسباتی";
        }
        return CurrencyFormatter.getInstance().formatAmountText(String.valueOf(sum));
    }

    public TrainFilter getFilter(Boolean isOnlineFilter) {
        // isOnlineFilter picks which stored JSON to read and must not be null, since it is unboxed
        // here. An absent or empty JSON yields a new default TrainFilter.
        if (isOnlineFilter) {
            if (onlineFilterJson != null && !onlineFilterJson.isEmpty()) {
                return Json.fromJson(onlineFilterJson, TrainFilter.class);
            } else {
                return new TrainFilter();
            }
        } else {
            if (offlineFilterJson != null && !offlineFilterJson.isEmpty()) {
                return Json.fromJson(offlineFilterJson, TrainFilter.class);
            } else {
                return new TrainFilter();
            }
        }
    }

    public RajaSearchWagonResponse getSearchWagonResponse() {
        return searchWagonResponse;
    }

    public RajaTrainModel getSelectedDestination() {
        return selectedDestination;
    }

    public RajaTrainModel getSelectedOrigin() {
        return selectedOrigin;
    }

    public SummeryPassengerRequestModel createPassengerSummaryRequest() {

        // Builds the summary request from the passengers list together with lockResponse's service
        // data, so lockResponse must be set before this is called.
        SummeryPassengerRequestModel summeryPassengerRequestModel = new SummeryPassengerRequestModel();

        summeryPassengerRequestModel.setVersion(1);
        summeryPassengerRequestModel.setServerData(lockResponse.svd);

        ArrayList<RajaPersonalInfoModel> passengerList = new ArrayList<RajaPersonalInfoModel>();
        ArrayList<PassengerInfo> selectedPassengers = (ArrayList<PassengerInfo>) passengers;
        for (int i = 0; i < selectedPassengers.size(); i++) {
            // A model is added for every entry. A null passenger leaves a blank model, so the
            // request keeps one slot per selected passenger in the same order.
            RajaPersonalInfoModel personalInfoModel = new RajaPersonalInfoModel();
            PassengerInfo passengerModel = selectedPassengers.get(i);
            if (passengerModel != null) {
                personalInfoModel = new RajaPersonalInfoModel();
                personalInfoModel.tranId = null;
                personalInfoModel.birthDate = passengerModel.getDateOfBirth();
                personalInfoModel.departId = passengerModel.getTimestamp();
                personalInfoModel.returnId = passengerModel.getUpdateTime();
                // An Iranian flag of 1 sends the national id. Any other value is treated as
                // foreign, with English names and the passport number.
                if (passengerModel.getIranianFlagValue() == 1) {
                    // Persian names are used when the app language is Persian or when either
                    // English name is missing or empty. English names are used only when both
                    // exist and the language is not Persian.
                    if (LanguageExtensionsKt.isPersian(App.getLanguageManager()) ||
                            passengerModel.getFirstNameEn() == null || passengerModel.getFirstNameEn().isEmpty() ||
                            passengerModel.getLastNameEn() == null || passengerModel.getLastNameEn().isEmpty()
                    ) {
                        personalInfoModel.firstName = passengerModel.getFirstNameFa();
                        personalInfoModel.lastName = passengerModel.getLastNameFa();
                    } else {
                        personalInfoModel.firstName = passengerModel.getFirstNameEn();
                        personalInfoModel.lastName = passengerModel.getLastNameEn();
                    }

                    personalInfoModel.isIranian = true;
                    personalInfoModel.idNumber = passengerModel.getNationalId();
                } else {
                    personalInfoModel.firstName = passengerModel.getFirstNameEn();
                    personalInfoModel.lastName = passengerModel.getLastNameEn();
                    personalInfoModel.isIranian = false;
                    personalInfoModel.idNumber = passengerModel.getPassportNumber();
                }
            }
            passengerList.add(personalInfoModel);
        }
        summeryPassengerRequestModel.setPassengerSummery(passengerList);
        return summeryPassengerRequestModel;
    }

    /**
     * The services page's texts from the train settings (sync "380.1.1"): "os1" above the
     * passengers' cards, "os2" below them; null before the settings are read.
     */
    public Map<String, String> getServiceTexts() {
        // Only keys actually present are copied, so the map may hold one, both or neither;
        // optString turns a non-string value into its text.
        if (syncJson == null) return null;
        Map<String, String> texts = new HashMap<>();
        for (String key : new String[]{"os1", "os2"}) {
            if (syncJson.has(key)) texts.put(key, syncJson.optString(key));
        }
        return texts;
    }

    public int getTripCount() {
        // Requires tripInfo to be set, unlike getPassengerCount.
        return tripInfo.seatCount;
    }

    public int getMaxCount() throws JSONException {
        // max_count must be present in the settings; a missing key throws JSONException.
        return syncJson.getInt("max_count");
    }

    public RajaTicketViewDetailResponse parseTicketDetail(RajaTicketRecord ticketRecord) {
        // Rebuilds the detail response from the ticket JSON stored on the record.
        return Json.fromJson(ticketRecord.getTicketInfo(), RajaTicketViewDetailResponse.class);
    }

    public void viewTicket(
            Context context, String depTicketId, String retTicketId,
            final Action onSucceed, final ResultCallback onFailed) {

        // Asks the server for the departure ticket and an optional return ticket, then keeps their
        // details in the local TicketRepository. The caller hears back through onSucceed with the
        // parsed response, or through onFailed with the message and whether to show it.
        RajaViewTicketRequest viewTicketRequest = new RajaViewTicketRequest();
        viewTicketRequest.departureSsl = depTicketId;
        viewTicketRequest.returnSsl = retTicketId;
        RequestObject requestObject = new RequestObject();
        requestObject.setOpCode(OpCode.VIEW_TICKET.getCode());
        requestObject.setExtraData(viewTicketRequest);
        NetworkCall networkCall = networkClient.createCall(context, requestObject);
        networkCall.setCallback(new NetworkCallback(context) {
            @Override
            public boolean keepAlive() {
                return true;
            }

            @Override
            public void onFailure(String result, String displayMessage, ApiResponse response, ErrorInfo errorInfo) {
                boolean showError = true;
                // When the server reports no such record, the stored info for both ids is cleared
                // with expiry -1 and the caller is told not to show an error. Any other failure is
                // passed on with showError true.
                if (errorInfo != null && errorInfo.statusCode == StatusCode.RECORD_NOT_FOUND.code) {
                    showError = false;
                    TicketRepository repository = new TicketRepository();
                    repository.updateTicketInfo(depTicketId, null, -1);
                    if (retTicketId != null) {
                        repository.updateTicketInfo(retTicketId, null, -1);
                    }
                }

                if (onFailed != null) {
                    onFailed.onResult(result, showError);
                }
            }

            @Override
            public void onSuccess(ApiResponse response) {

            }

            @Override
            public void onResponse(String message, ApiResponse response) {
                // The ticket payload is read from the response's error JSON field and mapped to
                // RajaTicketViewResponse. Each ticket is saved under its own session code with its
                // expiry, and the return ticket is saved only when the response has one.
                RajaTicketViewResponse ticketViewResponse = Json.fromJson(
                        String.valueOf(response.response.getErrorJson()), RajaTicketViewResponse.class);
                String depTicketInfo = Json.toJson(ticketViewResponse.departureTicket);
                TicketRepository repository = new TicketRepository();
                repository.updateTicketInfo(ticketViewResponse.departureTicket.sessionCode, depTicketInfo,
                        ticketViewResponse.departureTicket.getExpireTimeMillis());
                if (ticketViewResponse.returnTicket != null) {
                    String retTicketInfo = Json.toJson(ticketViewResponse.returnTicket);
                    repository.updateTicketInfo(ticketViewResponse.returnTicket.sessionCode, retTicketInfo,
                            ticketViewResponse.returnTicket.getExpireTimeMillis());
                }
                if (onSucceed != null) {
                    onSucceed.call(ticketViewResponse);
                }
            }
        });
        networkCall.execute();
    }

    public boolean isDifferentStation(TrainStationModel departure, TrainStationModel arrive) {
        // False when either station is missing; otherwise true only when their ids differ.
        return departure != null && arrive != null && departure.getId() != arrive.getId();
    }

    public void openTrainList(Context context) {
        // Stops the hold countdown before leaving, which also drops the tick listener of the
        // current page.
        stopCountdown();
        Intent intent = new Intent(context, TrainListActivity.class);
        // NEW_TASK allows starting from a context that is not an activity. CLEAR_TOP returns to an
        // existing list page and finishes the pages above it. tripInfo travels under
        // train_trip_info.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("train_trip_info", tripInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void openSearchWagon(Context context) {
        stopCountdown();
        Intent intent = new Intent(context, RajaSearchWagonActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void clearFilter(Boolean isOnlineFilter) {
        // Resets companies, extra filters, order and time ranges, and widens the chosen price
        // bounds back to the filter's full min and max price. The result is then stored so that
        // later getFilter calls see it.
        TrainFilter filter = getFilter(isOnlineFilter);
        filter.setCompanies(null);
        filter.setExtraFilters(null);
        filter.setOrderType(null);
        filter.setTimeRanges(null);
        filter.setMinPriceBound(filter.getMinPrice());
        filter.setMaxPriceBound(filter.getMaxPrice());
        saveFilterJson(Json.toJson(filter), isOnlineFilter);
    }

    public void restoreState(Bundle savedInstanceState) {
        // Restores only when the Bundle carries sync data and is not older than the last Bundle
        // restored; a stale Bundle leaves the current fields untouched.
        if (savedInstanceState == null) return;
        if (!savedInstanceState.containsKey(syncKey)) return;
        if (saveStateTime > savedInstanceState.getLong(saveStateTimeKey)) return;
        saveStateTime = savedInstanceState.getLong(saveStateTimeKey);
        String syncJsonString = savedInstanceState.getString(syncKey);
        try {
            // Bad JSON is logged and leaves syncJson as it was, while the fields below are still
            // restored.
            syncJson = syncJsonString == null ? null : new JSONObject(syncJsonString);
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        tripInfo = savedInstanceState.getParcelable(tripInfoKey);
        selectedOrigin = savedInstanceState.getParcelable(originKey);
        selectedDestination = savedInstanceState.getParcelable(destinationKey);
        lockResponse = savedInstanceState.getParcelable(lockResponseKey);
        // This may set personalInfoList to null if the Bundle held no list; getEnteredCount and
        // setPassenger allow for that.
        personalInfoList = savedInstanceState.getParcelableArrayList(userInfoKey);
        searchWagonResponse = savedInstanceState.getParcelable(searchWagonKey);
    }

    public void saveState(Bundle outState) {
        // Writes every field restoreState reads, plus the current time so that restoreState can
        // reject older Bundles. Passengers, summary, filters, selected date and the countdown stay
        // out of the Bundle.
        outState.putString(syncKey, syncJson == null ? null : syncJson.toString());
        outState.putParcelable(tripInfoKey, tripInfo);
        outState.putParcelable(originKey, selectedOrigin);
        outState.putParcelable(destinationKey, selectedDestination);
        outState.putParcelable(lockResponseKey, lockResponse);
        outState.putParcelableArrayList(userInfoKey, personalInfoList);
        outState.putParcelable(searchWagonKey, searchWagonResponse);
        outState.putLong(saveStateTimeKey, System.currentTimeMillis());
    }

    public void setTickCallback(Action tickCallback) {
        // The current text is pushed at once, so a newly attached page shows the remaining time
        // without waiting for the next tick. An empty text means no timer has run since the last
        // stop.
        this.tickCallback = tickCallback;
        if (tickCallback != null) {
            tickCallback.call(countdownText);
        }
    }

    public void saveFilterRange(Long minPrice, Long maxPrice, Boolean isOnlineFilter) {
        // Reads the stored filter, applies the new price range and writes it back. Without the
        // write the change would be lost, since getFilter returns a new object.
        TrainFilter filter = getFilter(isOnlineFilter);
        filter.priceRange(minPrice, maxPrice);
        saveFilterJson(Json.toJson(filter), isOnlineFilter);
    }

    public void saveFilterJson(String json, Boolean isOnlineFilter) {
        if (isOnlineFilter) {
            onlineFilterJson = json;
        } else {
            offlineFilterJson = json;
        }
    }

    public void parseSyncJson(String jsonString) throws JSONException {
        // An invalid string throws before the assignment, so syncJson keeps its previous value.
        // personInquiry is optional; when present it goes to the inherited setPersonInquiry.
        syncJson = new JSONObject(jsonString);
        if (syncJson.has("personInquiry")) {
            setPersonInquiry(syncJson.getBoolean("personInquiry"));
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setLockResponse(RajaLockResponse lockResponse) {
        // The service data is handed to the inherited setLockData before the response is stored,
        // so a null response throws here and leaves the old one in place.
        setLockData(lockResponse.svd);
        this.lockResponse = lockResponse;
    }

    /**
     * Holds the picked trains (op 381): the departure train and on a round trip the return train,
     * by their service data, with the search's keys. The picks are kept as the selected origin and
     * destination, which the passenger pages and the summary read.
     */
    public void lockTrains(Context context, RajaTrainModel origin, RajaTrainModel destination,
                           String departureKey, String returnKey, NetworkCallback callback) {
        // The selections are stored before the request, whatever its result. A null destination
        // makes a one-way hold in which the return service date and return key are sent as null.
        // The result goes only to the given callback; this method does not store the response.
        selectedOrigin = origin;
        selectedDestination = destination;
        RajaLockRequest lockRequest = RajaLockRequest.create(origin.getServiceDate(),
                destination == null ? null : destination.getServiceDate(), departureKey,
                destination == null ? null : returnKey);
        RequestObject requestObject = new RequestObject();
        requestObject.setOpCode(OpCode.LOCK_TRAIN.getCode());
        requestObject.setExtraData(lockRequest);
        NetworkCall networkCall = networkClient.createCall(context, requestObject);
        networkCall.setCallback(callback);
        networkCall.execute();
    }

    /** Hands a new hold to the passengers already entered for this trip (their fares and services). */
    public void cacheLockResponse(RajaLockResponse lockResponse) {
        // The response is not kept in lockResponse here; setLockResponse does that.
        updatePassengers(lockResponse);
    }

    public void setSearchWagonResponse(RajaSearchWagonResponse searchWagonResponse) {
        this.searchWagonResponse = searchWagonResponse;
    }

    public void setSelectedDestination(RajaTrainModel selectedDestination) {
        this.selectedDestination = selectedDestination;
    }

    public void setSelectedOrigin(RajaTrainModel selectedOrigin) {
        this.selectedOrigin = selectedOrigin;
    }

    public RajaSearchWagonRequestExtraData getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(RajaSearchWagonRequestExtraData tripInfo) {
        this.tripInfo = tripInfo;
    }

    public void startCountdown(int timeval) {
        // timeval is the hold length in seconds. A call while a timer already exists is ignored,
        // so starting a new hold needs stopCountdown first.
        if (countDownTimer == null) {
            // Any earlier listener is dropped, so pages must attach again through setTickCallback.
            tickCallback = null;
            // Falls back to 15 minutes (in seconds) when no duration is given
            int timeInMinute = timeval == 0 ? 15 * 60 : timeval;
            countDownTimer = new CountDownTimer(timeInMinute * 1000, 1000) {

                @Override
                public void onFinish() {
                    // Null marks an expired hold, which is distinct from the empty text used when
                    // no timer runs; listeners receive null too.
                    countdownText = null;
                    if (tickCallback != null) {
                        tickCallback.call(null);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats the remainder as minutes and leftover seconds: 125000 ms gives 2
                    // minutes and 125 - 120 = 5 seconds, so 02:05. Locale.US keeps the digits
                    // Latin whatever the device locale.
                    countdownText = String.format(Locale.US, "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    );
                    if (tickCallback != null) {
                        tickCallback.call(countdownText);
                    }
                }
            };
            countDownTimer.start();
        }
    }

    public void stopCountdown() {
        // Works with or without a running timer and returns to the idle state of empty text, no
        // listener and no timer, so that startCountdown can start again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countdownText = "";
        tickCallback = null;
        countDownTimer = null;
    }

    public void showTimeoutDialog(final Context context, FragmentManager manager) {

        // Tells the user the hold timed out. Its confirm action returns to the train list through
        // openTrainList, which also stops the countdown.
        MessageDialog messageDialog =
                MessageDialog.newInstance(
                        2,
                        context.getString(R.string.ap_general_error),
                        context.getString(R.string.ap_tourism_error_time_out),
                        context.getString(R.string.ap_general_confirm)
                );

        messageDialog.setAction1ViewCallback((idx, v) -> {
            openTrainList(context);
            // Returns null for the Kotlin Unit type the callback expects.
            return null;
        });

        messageDialog.show(manager, "");
    }

    public boolean hasSelectedDestination() {
        return selectedDestination != null;
    }

    public List getPersonalInfoList() {
        return personalInfoList;
    }

    public void clearPersonalInfo() {
        // Empties the list in place, so any list already returned by getPersonalInfoList is
        // emptied too; clear instead swaps in a new list.
        personalInfoList.clear();
    }

    public void updatePassengers(RajaLockResponse lockResponse) {
        for (RajaPersonalInfoModel info : (ArrayList<RajaPersonalInfoModel>) personalInfoList) {
            // Each passenger is given the current selected origin and destination, which are null
            // if not yet chosen.
            info.applyLockResponse(lockResponse, selectedOrigin, selectedDestination);
        }
    }

    public RajaTicketRecord createDepartTicketRecord(String trackId, long transId) {
        RajaTicketRecord ticketRecord = new RajaTicketRecord();
        // trackId must be numeric when given, or Long.valueOf throws; null leaves no ticket id.
        // The record also needs tripInfo and selectedOrigin, and its expiry is the chosen train's
        // departure time.
        ticketRecord.setTicketId(trackId == null ? null : Long.valueOf(trackId));
        ticketRecord.setTransId(transId);
        ticketRecord.setDeparture(true);
        ticketRecord.setSourceStation(tripInfo.getOriginStation().getName());
        ticketRecord.setDestinationStation(tripInfo.getDestinationStation().getName());
        ticketRecord.setMoveDate(tripInfo.formatMoveDate());
        ticketRecord.setMoveTime(selectedOrigin.getDepartureTime());
        ticketRecord.setExpireTime(selectedOrigin.getDepartureTimeMillis());
        // The price text comes from the departure-side sum and may be the fixed error text.
        ticketRecord.setPrice(getPassengerAmountSum());
        ticketRecord.setTicketCount(tripInfo.seatCount);
        ticketRecord.setWagonType(selectedOrigin.getWagonGroupName());
        ticketRecord.setTicketInfo(null);
        return ticketRecord;
    }

    public RajaTicketRecord createReturnTicketRecord(String trackId, long transId) {
        RajaTicketRecord ticketRecord = new RajaTicketRecord();
        ticketRecord.setTicketId(trackId == null ? null : Long.valueOf(trackId));
        ticketRecord.setDeparture(false);
        ticketRecord.setTransId(transId);
        // Mirrors the departure record for the return leg: the stations are swapped, and the
        // return train, return date and return-side sum are used, so selectedDestination must be
        // set.
        ticketRecord.setSourceStation(tripInfo.getDestinationStation().getName());
        ticketRecord.setDestinationStation(tripInfo.getOriginStation().getName());
        ticketRecord.setMoveDate(tripInfo.formatReturnDate());
        ticketRecord.setMoveTime(selectedDestination.getDepartureTime());
        ticketRecord.setExpireTime(selectedDestination.getDepartureTimeMillis());
        ticketRecord.setPrice(getTotalAmount());
        ticketRecord.setTicketCount(tripInfo.seatCount);
        ticketRecord.setWagonType(selectedDestination.getWagonGroupName());
        ticketRecord.setTicketInfo(null);
        return ticketRecord;
    }

    public String getPassengerAmountSum() {
        // Sums each passenger's bookingCode, then adds the departure compartment price when
        // present. Unlike getTotalAmount, a null code is not skipped: parseLong throws, and like
        // any other failure it is logged and returns the fixed error text. For example, codes
        // 1200000 and 1300000 with a compartment price of 500000 give 3000000 before formatting.
        long sum = 0;
        try {
            for (RajaPersonalInfoModel info : (ArrayList<RajaPersonalInfoModel>) personalInfoList) {
                sum += Long.parseLong(info.bookingCode);
            }
            if (passengerSummary.getDepartureCompartmentPrice() != null) {
                sum += passengerSummary.getDepartureCompartmentPrice();
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
            return "خطا محاسباتی";
        }
        return CurrencyFormatter.getInstance().formatAmountText(String.valueOf(sum));
    }

    /** The booking's clock: the older passenger page measures its age cut-off against it. */
    public final Clock clock = System::currentTimeMillis;

    /**
     * A single-method interface, so a lambda or a method reference such as the default
     * System::currentTimeMillis can supply it.
     */
    public interface Clock {
        long getTimeMillis();
    }

    /** A trip is searched and its trains held: the passenger pages have something to fill. */
    public boolean hasData() {
        // Only these two are checked; the selected trains and the summary may still be null.
        return tripInfo != null && lockResponse != null;
    }

    /** The passengers the trip was searched for. */
    public int getPassengerCount() {
        // Gives 0 when there is no trip instead of throwing.
        return tripInfo == null ? 0 : tripInfo.seatCount;
    }

    /** The passengers entered so far. */
    public int getEnteredCount() {
        return personalInfoList == null ? 0 : personalInfoList.size();
    }

    public RajaPersonalInfoModel getPassenger(int index) {
        // Throws IndexOutOfBoundsException for an index at or past getEnteredCount.
        return (RajaPersonalInfoModel) personalInfoList.get(index);
    }

    /** Replaces the passenger at index, or adds the next one. */
    public void setPassenger(int index, RajaPersonalInfoModel personalInfo) {
        if (personalInfoList == null) {
            personalInfoList = new ArrayList();
        }
        // Any index at or beyond the size appends at the end, so with two entries index 5 lands at
        // position 2 and the list never has gaps.
        if (index < personalInfoList.size()) {
            personalInfoList.set(index, personalInfo);
        } else {
            personalInfoList.add(personalInfo);
        }
    }

    /** Another entered passenger (not the one at position) already has this national code or passport number. */
    public boolean isDuplicate(String identifier, int position) {
        // identifier must be non-null. Skipping position lets a passenger be saved again with its
        // own id: with entries A and B, checking A's id at position 1 returns true, and at
        // position 0 it returns false.
        for (int i = 0; i < getEnteredCount(); i++) {
            if (i != position && identifier.equals(getPassenger(i).getIdNumber())) {
                return true;
            }
        }
        return false;
    }

    /** Ends the booking: the countdown stops, the hold and the passengers are dropped. */
    public void clear() {
        stopCountdown();
        lockResponse = null;
        // A new list replaces the entered passengers, so any list handed out earlier keeps its old
        // entries, whereas passengers is cleared in place.
        personalInfoList = new ArrayList();
        passengers.clear();
        passengerSummary = null;
        // Resets the inherited state with the current source type. The trip, selected trains, sync
        // settings and filters are left as they are.
        reset(getSourceType());
    }

    /**
     * Failure callback for viewTicket: the message plus whether the page should show it.
     */
    public interface ResultCallback {
        void onResult(String message, boolean needShowMessage);
    }
}
