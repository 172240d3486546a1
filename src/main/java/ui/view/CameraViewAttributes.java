package ui.view;

import android.content.res.TypedArray;
import android.util.Log;

import cameraview.Styleable;

public class CameraViewAttributes {

    private AutoFocusMarker autoFocusMarker;

    public CameraViewAttributes(TypedArray a) {
        String markerClass = a.getString(Styleable.CameraView_cameraAutoFocusMarker);
        if (markerClass != null) {
            try {
                // The created marker instance is kept.
                autoFocusMarker = (AutoFocusMarker) Class.forName(markerClass).newInstance();
            } catch (Exception e) {
                Log.w("CameraViewAttributes", "Could not create auto focus marker: " + markerClass, e);
            }
        }
    }

    /**
     * Returns the configured marker, or null if none could be created.
     */
    public AutoFocusMarker getAutoFocusMarker() {
        return autoFocusMarker;
    }
}
