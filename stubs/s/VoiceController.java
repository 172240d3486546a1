/*
 * Stand-in for the liveness SDK's voice-check controller (ir/raldero's SDK internals are not in the
 * tree and not served): the state the voice screen reads; initialising starts nothing, as the
 * screen starts its camera once its permissions are granted.
 */
package s;

import java.util.concurrent.atomic.AtomicBoolean;

import ir.raldero.mobile.android.sdk.sejam.view.UidVoiceActivity;
import u.VoiceDetector;

public class VoiceController {
    public final UidVoiceActivity activity;
    public final AtomicBoolean countdownStarted = new AtomicBoolean(false);
    public VoiceDetector detector;

    public VoiceController(UidVoiceActivity activity) {
        this.activity = activity;
    }

    public void initialize(Object config) {
    }
}
