/*
 * Stand-in for the liveness SDK's pre-record countdown (ir/raldero's SDK internals are not in the
 * tree and not served): counts down on the screen's counter, then puts the capture button into its
 * recording state.
 */
package s;

import android.os.CountDownTimer;

public class RecordCountDown extends CountDownTimer {
    private final VoiceController controller;

    public RecordCountDown(VoiceController controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        controller.activity.preRecordCounterText.setText(String.valueOf(millisUntilFinished / 1000 + 1));
    }

    @Override
    public void onFinish() {
        controller.activity.setCaptureState(true);
    }
}
