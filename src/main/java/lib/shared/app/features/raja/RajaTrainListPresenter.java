package lib.shared.app.features.raja;

import android.content.Context;

import com.cyvirel.app.mvp.raja.RajaDataManager;
import com.cyvirel.app.mvp.raja.RajaSearchWagonRequestExtraData;
import com.cyvirel.app.mvp.raja.RajaSearchWagonResponse;
import com.cyvirel.app.mvp.raja.RajaTrainListActivity;
import com.cyvirel.app.mvp.raja.RajaTrainModel;
import com.cyvirel.app.mvp.raja.TrainListPageFragment;
import com.cyvirel.app.mvp.raja.model.OrderType;
import com.cyvirel.app.mvp.raja.model.TrainFilter;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

import errors.ErrorInfo;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.legacy.network.ApiResponse;
import ir.welvotra.android.core.legacy.network.NetworkCall;
import ir.welvotra.android.core.legacy.network.NetworkCallback;
import ir.welvotra.android.core.legacy.network.RequestObject;
import lib.shared.app.features.raja.filter.RajaTrainFilterListener;

/**
 * The older train list's presenter: the train search of a leg on another day (op 380) and the list's
 * filter (the online train filter RajaDataManager keeps: order and fare range).
 */
public class RajaTrainListPresenter extends RajaTrainListMvpPresenter {

    @Override
    public void searchTrains(Context context, RajaTrainModel origin, RajaSearchWagonRequestExtraData trip,
                             RajaTrainListActivity.RequestDayType dayType) {
        if (origin == null) {
            if (dayType == RajaTrainListActivity.RequestDayType.PRE_DAY) {
                trip.decrementMoveDate();
            } else if (dayType == RajaTrainListActivity.RequestDayType.NEXT_DAY) {
                trip.incrementMoveDate();
            }
        } else {
            if (dayType == RajaTrainListActivity.RequestDayType.PRE_DAY) {
                trip.decrementReturnDate();
            } else if (dayType == RajaTrainListActivity.RequestDayType.NEXT_DAY) {
                trip.incrementReturnDate();
            }
        }
        // The answer carries the searched leg as its way out; the way back is searched as a trip of its own.
        RequestObject requestObject = new RequestObject();
        requestObject.setOpCode(OpCode.GET_TRAIN_LIST.getCode());
        requestObject.setExtraData(origin == null ? trip : trip.returnLeg());
        NetworkCall networkCall = RajaDataManager.getInstance().networkClient.createCall(context, requestObject);
        networkCall.setCallback(new NetworkCallback(context) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
            }

            @Override
            public void onFailure(String errorMessage, String displayMessage, ApiResponse response, ErrorInfo errorInfo) {
                if (isViewAttached()) {
                    getView().showError(displayMessage == null || displayMessage.isEmpty() ? errorMessage : displayMessage);
                }
            }

            @Override
            public void onResponse(String displayMessage, ApiResponse response) {
                RajaSearchWagonResponse answer = Json.fromJson(String.valueOf(response.response.getErrorJson()),
                        RajaSearchWagonResponse.class);
                if (isViewAttached()) {
                    getView().onSearchResult(answer);
                }
            }
        });
        networkCall.execute();
    }

    @Override
    public void applyFilter(String filterJson) {
        RajaDataManager.getInstance().saveFilterJson(filterJson, true);
        showConditions();
    }

    @Override
    public void removeFilterCondition(Context context, String condition) {
        TrainFilter filter = RajaDataManager.getInstance().getFilter(true);
        if (condition.equals(orderText(filter.getOrderType()))) {
            filter.setOrderType(null);
        } else if (condition.equals(priceText(filter))) {
            filter.setMinPrice(filter.getMinPriceBound());
            filter.setMaxPrice(filter.getMaxPriceBound());
        }
        RajaDataManager.getInstance().saveFilterJson(Json.toJson(filter), true);
        if (isViewAttached()) {
            getView().refreshTrainList();
        }
    }

    /** The filter's conditions as tags (its order, its fare range), or none. */
    private void showConditions() {
        if (!isViewAttached() || !(getView() instanceof RajaTrainFilterListener)) {
            return;
        }
        TrainFilter filter = RajaDataManager.getInstance().getFilter(true);
        ArrayList<String> conditions = new ArrayList<>();
        if (filter.getOrderType() != null) {
            conditions.add(orderText(filter.getOrderType()));
        }
        if (filter.isMinPriceFiltered() || filter.isMaxPriceFiltered()) {
            conditions.add(priceText(filter));
        }
        RajaTrainFilterListener listener = (RajaTrainFilterListener) getView();
        if (conditions.isEmpty()) {
            listener.onFilterCleared();
        } else {
            listener.onFilterApplied(conditions);
        }
        getView().refreshTrainList();
    }

    private String orderText(OrderType orderType) {
        if (orderType == null || getContext() == null) {
            return "";
        }
        switch (orderType) {
            case HighestPrice:
                return getContext().getString(R.string.ap_tourism_sort_highest_price);
            case LowestPrice:
                return getContext().getString(R.string.ap_tourism_sort_lowest_price);
            case LatestMove:
                return getContext().getString(R.string.ap_tourism_sort_latest_move);
            case LowestCapacity:
                return getContext().getString(R.string.ap_tourism_sort_lowest_capacity);
            case HighestCapacity:
                return getContext().getString(R.string.ap_tourism_sort_highest_capacity);
            default:
                return getContext().getString(R.string.ap_tourism_sort_earlier_move);
        }
    }

    private String priceText(TrainFilter filter) {
        return CurrencyFormatter.getInstance().format(filter.getMinPrice()) + " - "
                + CurrencyFormatter.getInstance().format(filter.getMaxPrice());
    }

    @Override
    public ArrayList<RajaTrainModel> filterTrains(ArrayList<RajaTrainModel> trains) {
        TrainFilter filter = RajaDataManager.getInstance().getFilter(true);
        ArrayList<RajaTrainModel> shown = new ArrayList<>();
        if (trains == null) {
            return shown;
        }
        for (RajaTrainModel train : trains) {
            long fare = TrainListPageFragment.fareOf(train);
            if ((!filter.isMinPriceFiltered() || fare >= filter.getMinPrice())
                    && (!filter.isMaxPriceFiltered() || fare <= filter.getMaxPrice())) {
                shown.add(train);
            }
        }
        return shown;
    }

    @Override
    public RajaTrainListActivity.SortType sortType() {
        OrderType orderType = RajaDataManager.getInstance().getFilter(true).getOrderType();
        if (orderType == OrderType.LowestPrice) {
            return RajaTrainListActivity.SortType.PRICE;
        } else if (orderType == OrderType.HighestCapacity) {
            return RajaTrainListActivity.SortType.CAPACITY;
        } else if (orderType == OrderType.LatestMove) {
            return RajaTrainListActivity.SortType.ARRIVAL;
        }
        return RajaTrainListActivity.SortType.DEPARTURE;
    }
}
