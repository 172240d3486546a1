// Stand-in for the shake detector library (Square's seismic, ShakeDetector, here under its shrunk name
// com.a.a.a), which no registry here serves: a(SensorManager) starts listening to the accelerometer and
// tells the listener of each shake (a strong acceleration, at most one a quarter second), a() stops.
// The detection is the stand-in's shake.ShakeDetector; this is its shrunk-name face.
package com.a.a;

import android.hardware.SensorManager;

public class a extends shake.ShakeDetector {

    public a(b listener) {
        super(listener::d);
    }

    public boolean a(SensorManager sensorManager) {
        return start(sensorManager);
    }

    public void a() {
        stop();
    }
}
