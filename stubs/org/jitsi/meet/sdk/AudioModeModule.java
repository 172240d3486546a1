// Stand-in for the Jitsi Meet SDK's audio module (org.jitsi.meet.sdk), which no registry serves: it
// joins no real conference. It keeps the audio device the app selects and runs audio-thread work at
// once. Only the members the app calls.
package org.jitsi.meet.sdk;

class AudioModeModule {

    private volatile String selectedDevice;

    void runInAudioThread(Runnable block) {
        block.run();
    }

    void setAudioDevice(String device) {
        selectedDevice = device;
    }

    String getSelectedDevice() {
        return selectedDevice;
    }
}
