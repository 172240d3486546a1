package lib.app.core.helper.listener;

/**
 * Told when an operator is picked (by the user, or recognised from a typed or picked number).
 */
public interface OperatorListener<T> {
    void onOperatorSelected(T operator);
}
