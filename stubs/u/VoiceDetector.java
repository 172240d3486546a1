/*
 * Stand-in for the liveness SDK's voice detector (ir/raldero's SDK internals are not in the tree
 * and not served): without the SDK's camera and voice engine it can't start on any device.
 */
package u;

import android.view.SurfaceView;

import ir.raldero.mobile.android.sdk.sejam.view.UidVoiceActivity;

import o.CameraException;
import q.VoiceRecognizer;

public class VoiceDetector {
    public VoiceDetector(VoiceRecognizer recognizer, UidVoiceActivity activity) {
    }

    public void start(SurfaceView preview) throws CameraException {
        throw new CameraException("the liveness SDK's camera engine is not available");
    }
}
