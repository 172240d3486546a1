/*
 * Progress display contract: an update taking two ints and a flag, plus hiding.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletProgressView {
    void updateProgress(int s1, int s2, boolean s3);

    void hideProgress();
}
