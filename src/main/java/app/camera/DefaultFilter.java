/*
 * Camera filter that returns the inherited default fragment shader unchanged.
 */
package app.camera;

public final class DefaultFilter extends AbstractCameraFilter {

    @Override
    public String getFragmentShader() {
        return getDefaultFragmentShader();
    }
}
