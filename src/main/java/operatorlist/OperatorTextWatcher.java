package operatorlist;

import android.text.Editable;
import android.text.TextWatcher;

import app.callback5.ResultCallback;
import app.mobileoperator.catalog.MobileOperators;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.util.Arrays;
import java.util.List;

/**
 * Watches a mobile number field and reports the operator whose prefix the typed number starts
 * with. The longest matching prefix wins (Talia's "0932" over Irancell's "093"); numbers that
 * match no operator report nothing.
 */
public class OperatorTextWatcher implements TextWatcher {

    private static final List<MobileOperator> OPERATORS = Arrays.asList(
            MobileOperators.hamrahAval, MobileOperators.irancell, MobileOperators.talia,
            MobileOperators.rightel, MobileOperators.aptel, MobileOperators.shatel);

    private final ResultCallback callback;

    public OperatorTextWatcher(ResultCallback callback) {
        this.callback = callback;
    }

    public static MobileOperator detect(String number) {
        MobileOperator found = MobileOperators.none;
        int longest = 0;
        for (MobileOperator operator : OPERATORS) {
            for (String prefix : operator.getPrefixes()) {
                if (prefix.length() > longest && number.startsWith(prefix)) {
                    found = operator;
                    longest = prefix.length();
                }
            }
        }
        return found;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        MobileOperator operator = detect(s.toString());
        if (operator != MobileOperators.none) {
            callback.call(operator);
        }
    }
}
