package shared.app.core.mvp.raja;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.app.mvp.raja.RajaDataManager;
import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;
import com.cyvirel.app.mvp.raja.RajaLockReserveInfo;
import com.cyvirel.app.mvp.raja.RajaLockTarrifModel;

/**
 * An age (tariff) picked on the passenger page: the way out takes it, the way back its tariff of
 * the same id (none when that leg has no such tariff), and the prices are shown again.
 */
public class AgeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final RajaEnterInfoFragment fragment;

    public AgeSelectedListener(RajaEnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        RajaLockTarrifModel tariff = (RajaLockTarrifModel) fragment.tarrifAdapter.getItem(position);
        fragment.departTarrif = tariff;
        fragment.returnTarrif = null;
        RajaLockReserveInfo returnInfo = RajaDataManager.getInstance().lockResponse.returnInfo;
        if (returnInfo != null) {
            int index = fragment.findTarrifIndex(returnInfo.tariffs, tariff.getTariffId());
            if (index >= 0) {
                fragment.returnTarrif = returnInfo.tariffs.get(index);
            }
        }
        RajaEnterInfoFragment.refreshPrices(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
