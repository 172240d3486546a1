package com.cyvirel.app.mvp.car;

import com.cyvirel.app.models.car.BindedPlate;

import java.util.List;

/**
 * The bound plates page as its presenter sees it: the plates loaded (op 170), the page's texts,
 * a failed load, a plate unbound (op 172) and errors.
 */
public interface PlateBindingView {
    void showPlates(List<BindedPlate> plates);

    void showDescription(String description);

    void setAddDescription(String addDescription);

    void clearPlates(String message);

    void removePlate(BindedPlate plate);

    void showError(String error);

    void finishIfHelpShown();
}
