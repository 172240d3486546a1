package shared.app.core.mvp.raja;

import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;

import app.callback5.SemiSpinnerCallback;

/** The birth date field cleared: the page forgets the date. */
public class BirthDateClearListener implements SemiSpinnerCallback {
    private final RajaEnterInfoFragment fragment;

    public BirthDateClearListener(RajaEnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object value) {
        fragment.clearBirthDate();
        return null;
    }
}
