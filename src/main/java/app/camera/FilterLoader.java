/*
 * Chooses the camera filter from a styled attribute. The class name read from the TypedArray is
 * loaded and instantiated by reflection. Any failure falls back to DefaultFilter: a missing
 * attribute, an unknown class, no usable no-arg constructor, or a class that is not a
 * CameraFilter.
 */
package app.camera;

import android.content.res.TypedArray;

import app.cameraview.StyleableIds;

public class FilterLoader {

    public CameraFilter filter = null;

    public FilterLoader(TypedArray typedArray) {
        final String customClsName = typedArray.getString(StyleableIds.CameraView_cameraFilter);
        try {
            final Class cls = Class.forName(customClsName);
            filter = (CameraFilter) cls.newInstance();
        } catch (Exception e) {
            filter = new DefaultFilter();
        }
    }

    public CameraFilter getFilter() {
        return filter;
    }
}
