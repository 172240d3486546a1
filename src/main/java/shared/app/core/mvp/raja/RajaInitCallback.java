package shared.app.core.mvp.raja;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;

import ir.welvotra.android.frequently.entity.FrequentlyPerson;

import java.util.ArrayList;
import java.util.List;

import shared.client.app.data.directdebit.DirectDebitDataLoader;

/** The saved persons loaded: their national codes are offered as the national code field's suggestions. */
public class RajaInitCallback implements DirectDebitDataLoader.Callback {
    private final RajaEnterInfoFragment fragment;

    public RajaInitCallback(RajaEnterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<FrequentlyPerson> persons) {
        Context context = fragment.getContext();
        if (context == null || fragment.nationalCodeInput == null) {
            return;
        }
        List<String> codes = new ArrayList<>();
        for (FrequentlyPerson person : persons) {
            String code = person.getNationalCode();
            if (code != null && !code.isEmpty() && !codes.contains(code)) {
                codes.add(code);
            }
        }
        fragment.nationalCodeInput.getInnerInput().setAdapter(
                new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, codes));
    }
}
