// Stand-in for the Jitsi Meet SDK's proximity-sensor module (org.jitsi.meet.sdk), which no registry
// serves: it joins no real conference. It keeps whether the sensor is on. Only the members the app calls.
package org.jitsi.meet.sdk;

class ProximityModule {

    private volatile boolean enabled;

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }
}
