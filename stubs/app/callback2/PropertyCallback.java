// Stand-in for the WebEngage personalization SDK's (not served) property callback: told when a
// property (a placeholder) is triggered.
package app.callback2;

public interface PropertyCallback {
    void onPropertyTriggered(String propertyID);
}
