package shared.app.core.mvp.raja;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;

/** The national code edited: the name found for the former code no longer applies, so its summary hides. */
public class NationalCodeWatcher implements TextWatcher {
    private final RajaEnterInfoFragment fragment;

    public NationalCodeWatcher(RajaEnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nameInfoLayout.setVisibility(View.GONE);
    }
}
