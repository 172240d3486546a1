package shared.app.core.mvp.raja;

import android.content.Context;

import com.cyvirel.app.mvp.raja.RajaLockFoodModel;

import java.util.List;

import shared.app.core.widget.spinner.SimpleSpinnerAdapter;

/** The meals of one leg in the passenger page's meal spinner. */
public class FoodAdapter extends SimpleSpinnerAdapter {
    public final List<RajaLockFoodModel> items;

    public FoodAdapter(Context context, List<RajaLockFoodModel> items) {
        super(context, items);
        this.items = items;
    }
}
