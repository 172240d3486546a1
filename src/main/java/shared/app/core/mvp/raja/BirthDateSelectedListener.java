package shared.app.core.mvp.raja;

import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;

import app.callback5.SemiSpinnerCallback;

/** The birth date field tapped: the date picker opens. */
public class BirthDateSelectedListener implements SemiSpinnerCallback {
    private final RajaEnterInfoFragment fragment;

    public BirthDateSelectedListener(RajaEnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        RajaEnterInfoFragment.requestDatePicker(fragment);
        return null;
    }
}
