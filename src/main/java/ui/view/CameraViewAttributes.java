package ui.view;

import android.content.res.TypedArray;

import cameraview.Styleable;

public class CameraViewAttributes {

    public CameraViewAttributes(TypedArray a) {
        String markerClass = a.getString(Styleable.CameraView_cameraAutoFocusMarker);
        if (markerClass != null) {
            try {
                // The created marker instance is not kept.
                Class.forName(markerClass).newInstance();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always returns null, whatever marker class is configured.
     */
    public AutoFocusMarker getAutoFocusMarker() {
        return null;
    }
}
