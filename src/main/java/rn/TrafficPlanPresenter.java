package rn;

import android.content.Context;

import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanModel;

import java.util.Calendar;

/** The traffic plan form's presenter: the plan settings, and the purchase of the chosen plan. */
public interface TrafficPlanPresenter {
    void attachView(Context context, TrafficPlanView view);

    void detachView();

    TrafficPlanView getView();

    /** Loads the plan settings (plan types, day limit, description) and shows them. */
    void start(Context context);

    /** How many days ahead a plan may be bought (the settings' day limit). */
    int getMaxDays();

    boolean useSaturdayAsFirstDay();

    void purchase(Context context, Plate plate, TrafficPlanModel plan, String mobileNo, String ownerName,
                  Calendar date);
}
