/*
 * Drives a PaymentStatusViewModel countdown: each one-second tick writes the whole seconds left
 * into its seconds flow, and the finish sets its loading flow to false.
 */
package albedor;

import android.os.CountDownTimer;

public final class LoadingCountdown extends CountDownTimer {
    public final PaymentStatusViewModel viewModel;

    public LoadingCountdown(long millisInFuture, PaymentStatusViewModel paymentStatusViewModel) {
        super(millisInFuture, 1000L);
        this.viewModel = paymentStatusViewModel;
    }

    @Override
    public void onTick(long l) {
        // Integer division drops the partial second, so 2999 ms left is emitted as 2.
        PaymentStatusViewModel.access$getSecondsState$p(viewModel).tryEmit((int) (l / 1000));
    }

    @Override
    public void onFinish() {
        PaymentStatusViewModel.access$getLoadingState$p(viewModel).tryEmit(Boolean.FALSE);
    }
}
