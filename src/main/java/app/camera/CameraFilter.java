/*
 * Contract for a camera rendering filter: it supplies vertex and fragment shader sources, takes a
 * size, a per-frame transform and a mode, and can be copied and destroyed.
 */
package app.camera;

public interface CameraFilter {
    void setSize(int width, int height);

    String getVertexShader();

    String getFragmentShader();

    void setTransform(long time, float[] matrix);

    void setMode(int mode);

    void onDestroy();

    CameraFilter copy();
}
