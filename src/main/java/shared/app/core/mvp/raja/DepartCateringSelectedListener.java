package shared.app.core.mvp.raja;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;

/** A meal picked for the way out: kept on the page and the prices shown again. */
public class DepartCateringSelectedListener implements AdapterView.OnItemSelectedListener {
    private final RajaEnterInfoFragment fragment;

    public DepartCateringSelectedListener(RajaEnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.departFoodModel = fragment.departFoodAdapter.items.get(position);
        RajaEnterInfoFragment.refreshPrices(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
