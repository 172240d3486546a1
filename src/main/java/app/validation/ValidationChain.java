package app.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Results in the order they were added, each with its callback. validate() stops at the first
 * invalid result, tells its callback and returns false; it returns true when all are valid.
 */
public class ValidationChain {

    private final List<CardInfoResult> results = new ArrayList<>();
    private final List<ValidationCallback> callbacks = new ArrayList<>();

    public ValidationChain add(CardInfoResult result, ValidationCallback callback) {
        results.add(result);
        callbacks.add(callback);
        return this;
    }

    public boolean validate() {
        for (int i = 0; i < results.size(); i++) {
            CardInfoResult result = results.get(i);
            if (!result.isValid()) {
                ValidationCallback callback = callbacks.get(i);
                if (callback != null) {
                    callback.onInvalid(result);
                }
                return false;
            }
        }
        return true;
    }
}
