package com.shared.app.ui.micropayment;

/**
 * A screen that can show it is loading; dismissing the loading is setting it off.
 */
public interface LoadingView {
    void setLoading(boolean loading);

    default void dismissLoading() {
        setLoading(false);
    }
}
