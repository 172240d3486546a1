/*
 * Holds EGL attribute keys, bit flags and result codes as int constants, plus handles for no
 * context, no display and no surface, each reachable through a static getter. The class is
 * abstract and has only static members, so callers use it without creating an instance.
 */
package app.graphics;

import android.opengl.EGL14;

public abstract class EglConstants {

    public static final int CONTEXT_CLIENT_VERSION = 0x3098;
    public static final int GREEN_SIZE = 0x3023;
    public static final int BLUE_SIZE = 0x3022;
    public static final int RED_SIZE = 0x3024;
    public static final int ALPHA_SIZE = 0x3021;
    public static final int SURFACE_TYPE = 0x3033;
    public static final int RENDERABLE_TYPE = 0x3040;
    /**
     * PBUFFER_BIT and WINDOW_BIT are surface-type flags and the ES2 and ES3 bits are
     * renderable-type flags; WINDOW_BIT and OPENGL_ES2_BIT share the value 0x4, so which one is
     * meant follows only from the attribute key it is paired with.
     */
    public static final int PBUFFER_BIT = 0x1;
    public static final int OPENGL_ES2_BIT = 0x4;
    public static final int OPENGL_ES3_BIT = 0x0040;
    public static final int NONE = 0x3038;
    public static final int READ = 0x305A;
    public static final int HEIGHT = 0x3056;
    public static final int WIDTH = 0x3057;
    public static final int SUCCESS = 0x3000;
    public static final int WINDOW_BIT = 0x4;
    public static final int DRAW = 0x3059;

    /**
     * Built once when the class loads from the EGL14 sentinel values, so every getter call returns
     * the same handle object.
     */
    public static final EglContextHandle NO_CONTEXT = new EglContextHandle(EGL14.EGL_NO_CONTEXT);
    public static final EglDisplayHandle NO_DISPLAY = new EglDisplayHandle(EGL14.EGL_NO_DISPLAY);
    public static final EglSurfaceHandle NO_SURFACE = new EglSurfaceHandle(EGL14.EGL_NO_SURFACE);

    public static final int getAlphaSize() {
        return ALPHA_SIZE;
    }

    public static final int getBlueSize() {
        return BLUE_SIZE;
    }

    public static final int getContextClientVersion() {
        return CONTEXT_CLIENT_VERSION;
    }

    public static final int getDraw() {
        return DRAW;
    }

    public static final int getGreenSize() {
        return GREEN_SIZE;
    }

    public static final int getHeightConstant() {
        return HEIGHT;
    }

    public static final int getNoneValue() {
        return NONE;
    }

    /**
     * Returns the shared NO_CONTEXT handle rather than building a new one on each call.
     */
    public static final EglContextHandle getEglContextHolder() {
        return NO_CONTEXT;
    }

    public static final EglDisplayHandle getEglDisplayHolder() {
        return NO_DISPLAY;
    }

    public static final EglSurfaceHandle getEglSurfaceHolder() {
        return NO_SURFACE;
    }

    public static final int getOpenGlEs2Bit() {
        return OPENGL_ES2_BIT;
    }

    public static final int getOpenGlEs3Bit() {
        return OPENGL_ES3_BIT;
    }

    public static final int getPbufferBit() {
        return PBUFFER_BIT;
    }

    public static final int getRedSize() {
        return RED_SIZE;
    }

    public static final int getRenderableType() {
        return RENDERABLE_TYPE;
    }

    public static final int getSuccess() {
        return SUCCESS;
    }

    public static final int getSurfaceType() {
        return SURFACE_TYPE;
    }

    public static final int getWidth() {
        return WIDTH;
    }

    public static final int getWindowBit() {
        return WINDOW_BIT;
    }
}
