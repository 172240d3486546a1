package o6;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvirel.app.App;

import app.mobileoperator.catalog.MobileOperators;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;
import zk.Callback;

/** Finds the operator a number belongs to (by its prefix) as it is typed, and hands it on when found. */
public class OperatorTextWatcher implements TextWatcher {
    public final Callback<MobileOperator> callback;

    public OperatorTextWatcher(Callback<MobileOperator> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        MobileOperator operator = App.getComponent().getOperatorRepository().findByCode(s.toString());
        if (operator != null && operator != MobileOperators.none) {
            callback.call(operator);
        }
    }
}
