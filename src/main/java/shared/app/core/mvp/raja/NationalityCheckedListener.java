package shared.app.core.mvp.raja;

import android.widget.RadioGroup;

import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;
import com.dorlerio.aspardproject.app.R;

/** Iranian or foreigner chosen: the errors go, the chosen form shows, and the prices follow. */
public class NationalityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final RajaEnterInfoFragment fragment;

    public NationalityCheckedListener(RajaEnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RajaEnterInfoFragment.clearErrors(fragment);
        if (checkedId == R.id.sgm_nationality_iranian_raja_enter_info) {
            RajaEnterInfoFragment.showIranianForm(fragment, true);
        } else {
            RajaEnterInfoFragment.setForeignFormVisibility(fragment, true);
        }
        RajaEnterInfoFragment.refreshPrices(fragment);
    }
}
