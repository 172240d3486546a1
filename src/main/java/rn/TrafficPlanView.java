package rn;

import com.cyvirel.app.mvp.car.traffic.TrafficPlanModel;

import java.util.List;

/** The traffic plan form as its presenter sees it. */
public interface TrafficPlanView {
    int getSelectedPlanIndex();

    void showPlanTypes(List<TrafficPlanModel> dataItems);

    void showLoadError(String message);

    void showError(String message);

    void showDescription(String desc);

    void showHelp();
}
