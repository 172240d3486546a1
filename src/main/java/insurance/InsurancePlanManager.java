package insurance;

import android.content.Context;

import com.cyvirel.app.models.insurance.InsurancePlan;

import java.util.List;
import java.util.function.Function;

/**
 * The plans the plan page lists and the one chosen. Choosing a row makes it the selection and tells
 * the selection listener (the page shows the plan's coverages) and the adapter (it redraws its rows
 * and lets the page go on); choosing the chosen row again deselects it. A new list clears the
 * selection.
 */
public class InsurancePlanManager {
    public final Context context;
    public final List<InsurancePlan> plans;
    public final Function<InsurancePlan, Void> onSelected;
    public final Function<InsurancePlan, Void> onDeselected;
    public final Function<List<InsurancePlan>, Void> onLoaded;
    public int selectedPosition = -1;
    /** Told of every change of the list or the selection (the list adapter). */
    public Runnable changeListener;

    public InsurancePlanManager(Context context, List<InsurancePlan> plans, Function<InsurancePlan, Void> onSelected,
                                Function<InsurancePlan, Void> onDeselected, Function<List<InsurancePlan>, Void> onLoaded) {
        this.context = context;
        this.plans = plans;
        this.onSelected = onSelected;
        this.onDeselected = onDeselected;
        this.onLoaded = onLoaded;
    }

    public void setPlans(List<InsurancePlan> newPlans) {
        plans.clear();
        if (newPlans != null) {
            plans.addAll(newPlans);
        }
        selectedPosition = -1;
        if (onLoaded != null) {
            onLoaded.apply(plans);
        }
        changed();
    }

    public List<InsurancePlan> getPlans() {
        return plans;
    }

    public void onItemSelected(int position) {
        if (position < 0 || position >= plans.size()) {
            return;
        }
        if (position == selectedPosition) {
            selectedPosition = -1;
            if (onDeselected != null) {
                onDeselected.apply(plans.get(position));
            }
        } else {
            selectedPosition = position;
            if (onSelected != null) {
                onSelected.apply(plans.get(position));
            }
        }
        changed();
    }

    public boolean isSelected(int position) {
        return position == selectedPosition;
    }

    /** The chosen plan, or null. */
    public InsurancePlan getSelectedPlan() {
        return selectedPosition < 0 || selectedPosition >= plans.size() ? null : plans.get(selectedPosition);
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
