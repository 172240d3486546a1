// Stand-in for the shake detector the shake-to-score page uses (shake.ShakeDetector, a shake detector
// library in the form of Square's seismic with several listeners), which no registry here serves:
// start(SensorManager) listens to the accelerometer and tells each listener of every shake (a strong
// acceleration, at most one a quarter second) with onTick(); stop() stops listening.
package shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class ShakeDetector implements SensorEventListener {
    private static final double SHAKE_ACCELERATION = 13;
    private static final long SHAKE_INTERVAL_NS = 250_000_000L;

    public interface Listener {
        void onTick();
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private SensorManager sensorManager;
    private long lastShake;

    public ShakeDetector(Listener listener) {
        addListener(listener);
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean start(SensorManager sensorManager) {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return false;
        }
        this.sensorManager = sensorManager;
        return sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void stop() {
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
            for (Listener listener : listeners) {
                listener.onTick();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
