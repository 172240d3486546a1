/*
 * Holds a countdown's UI state in two state flows: loading starts false and seconds starts at 0.
 * startCountdown sets loading to true and starts a LoadingCountdown, which writes the seconds left
 * on each tick and sets loading back to false when it ends. onCleared cancels a running timer. The
 * static access methods let LoadingCountdown reach the mutable flows.
 */
package albedor;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PaymentStatusViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow<Boolean> loading;

    public final StateFlow<Boolean> getLoading() {
        return loading;
    }

    public final MutableStateFlow<Integer> secondsState;
    public final StateFlow<Integer> seconds;

    public final StateFlow<Integer> getSeconds() {
        return seconds;
    }

    public CountDownTimer timer;

    public PaymentStatusViewModel() {
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingState = mutableStateFlow;
        // The read-only flow is the same instance as the mutable one, so every emit is seen
        // through getLoading.
        this.loading = mutableStateFlow;
        MutableStateFlow mutableStateFlow2 = StateFlowKt.MutableStateFlow(0);
        this.secondsState = mutableStateFlow2;
        this.seconds = mutableStateFlow2;
    }

    public final void startCountdown(int i) {
        loadingState.tryEmit(Boolean.TRUE);
        // Converts seconds to milliseconds with long arithmetic, so large counts do not overflow
        // int; 5 gives 5000 ms, with ticks every 1000 ms.
        timer = new LoadingCountdown(i * 1000L, this);
        timer.start();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        CountDownTimer countDownTimer = this.timer;
        // timer is still null if startCountdown was never called.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public static final MutableStateFlow access$getLoadingState$p(PaymentStatusViewModel viewModel) {
        return viewModel.loadingState;
    }

    public static final MutableStateFlow access$getSecondsState$p(PaymentStatusViewModel viewModel) {
        return viewModel.secondsState;
    }
}
