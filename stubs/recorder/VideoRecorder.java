/*
 * Stand-in for the liveness SDK's video recorder (ir/raldero's SDK internals are not in the tree
 * and not served): without the SDK's camera engine no preview starts on any device, so starting
 * one reports an unsupported device to the error listener, and nothing is ever recorded.
 */
package recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.view.SurfaceView;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import controller.LivenessController;
import core.SdkManager;
import exception.UnsupportedDeviceException;

public class VideoRecorder {
    public interface ErrorListener {
        void onError(Throwable e);
    }

    public interface RecordingListener {
        void onFailure(Exception e);
    }

    public ErrorListener errorListener;
    public RecordingListener recordingListener;
    public LivenessController controller;
    public final AtomicBoolean recording = new AtomicBoolean(false);
    public MediaRecorder mediaRecorder;
    public File outputFile;
    public CountDownTimer countDownTimer;

    public VideoRecorder(SdkManager.RecorderConfig config, Supplier<Context> context) {
    }

    public void startPreview(SurfaceView preview) {
        if (errorListener != null)
            errorListener.onError(new UnsupportedDeviceException("the liveness SDK's camera engine is not available"));
    }

    public void reset() {
        recording.set(false);
        mediaRecorder = null;
        outputFile = null;
        countDownTimer = null;
    }
}
