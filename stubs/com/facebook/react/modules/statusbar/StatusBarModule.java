// Stand-in for React Native's status-bar module (com.facebook.react), which the Jitsi Meet SDK carries
// and no registry serves here. It keeps the style, hidden and translucent settings the app gives it.
// Only the members the app calls.
package com.facebook.react.modules.statusbar;

public class StatusBarModule {

    private volatile String style;
    private volatile boolean hidden;
    private volatile boolean translucent;

    public void setStyle(String style) {
        this.style = style;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }
}
