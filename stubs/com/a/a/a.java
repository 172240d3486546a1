// Stand-in for the shake detector library (Square's seismic, ShakeDetector, here under its shrunk name
// com.a.a.a), which no registry here serves: a(SensorManager) starts listening to the accelerometer and
// tells the listener of each shake (a strong acceleration, at most one a quarter second), a() stops.
package com.a.a;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class a implements SensorEventListener {
    private static final double SHAKE_ACCELERATION = 13;
    private static final long SHAKE_INTERVAL_NS = 250_000_000L;

    private final b listener;
    private SensorManager sensorManager;
    private long lastShake;

    public a(b listener) {
        this.listener = listener;
    }

    public boolean a(SensorManager sensorManager) {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return false;
        }
        this.sensorManager = sensorManager;
        return sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void a() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        if (magnitude > SHAKE_ACCELERATION && event.timestamp - lastShake >= SHAKE_INTERVAL_NS) {
            lastShake = event.timestamp;
            listener.d();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
