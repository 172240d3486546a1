/*
 * Holds OpenGL enum values as plain constants, most with a static getter, so code can name
 * texture, shader, framebuffer and draw settings without writing raw numbers. The class is
 * abstract and has only static members, so it is used without an instance.
 */
package app.graphics;


public abstract class GlConstants {

    /**
     * Integer forms of true and false, useful for comparing int status values such as a compile or
     * link result.
     */
    public static final int TRUE_VALUE = 1;
    public static final int FALSE_VALUE = 0;

    /**
     * SHADER_STORAGE_BUFFER, VIEWPORT, UNSIGNED_BYTE, RGBA_FORMAT, TRIANGLES, TRIANGLE_FAN and the
     * framebuffer constants have no getter and are read through the field directly.
     */
    public static final int SHADER_STORAGE_BUFFER = 37074;
    public static final int VIEWPORT = 2978;
    public static final int UNSIGNED_BYTE = 5121;
    public static final int FLOAT_TYPE = 5126;
    public static final int RGBA_FORMAT = 6408;
    public static final int TRIANGLES = 4;
    public static final int TRIANGLE_FAN = 6;
    public static final int TRIANGLE_STRIP = 5;
    public static final int TEXTURE0 = 33984;
    public static final int TEXTURE_EXTERNAL = 36197;
    public static final int TEXTURE_MIN_FILTER = 10241;
    public static final int TEXTURE_MAG_FILTER = 10240;
    public static final int TEXTURE_WRAP_S = 10242;
    public static final int TEXTURE_WRAP_T = 10243;
    public static final int CLAMP_TO_EDGE = 33071;
    /**
     * Unlike the other constants these two are floats, so getNearestFloat and getLinearFloat hand
     * back float values for float-typed parameters.
     */
    public static final float NEAREST = 9728f;
    public static final float LINEAR = 9729f;
    public static final int FRAMEBUFFER = 36160;
    public static final int FRAMEBUFFER_COMPLETE = 36053;
    public static final int COLOR_ATTACHMENT0 = 36064;
    /**
     * Status keys to query after compiling a shader or linking a program; the queried value can be
     * compared with TRUE_VALUE.
     */
    public static final int COMPILE_STATUS = 35713;
    public static final int LINK_STATUS = 35714;
    public static final int VERTEX_SHADER = 35633;
    public static final int FRAGMENT_SHADER = 35632;

    public static final int getClampToEdge() {
        return CLAMP_TO_EDGE;
    }

    public static final int getCompileStatus() {
        return COMPILE_STATUS;
    }

    public static final int getFloatType() {
        return FLOAT_TYPE;
    }

    public static final int getFragmentShaderType() {
        return FRAGMENT_SHADER;
    }

    public static final float getLinearFloat() {
        return LINEAR;
    }

    public static final int getLinkStatus() {
        return LINK_STATUS;
    }

    public static final float getNearestFloat() {
        return NEAREST;
    }

    public static final int getFalseValue() {
        return FALSE_VALUE;
    }

    public static final int getTexture0() {
        return TEXTURE0;
    }

    public static final int getTextureExternal() {
        return TEXTURE_EXTERNAL;
    }

    public static final int getTextureMagFilter() {
        return TEXTURE_MAG_FILTER;
    }

    public static final int getTextureMinFilter() {
        return TEXTURE_MIN_FILTER;
    }

    public static final int getTextureWrapS() {
        return TEXTURE_WRAP_S;
    }

    public static final int getTextureWrapT() {
        return TEXTURE_WRAP_T;
    }

    public static final int getTriangleStrip() {
        return TRIANGLE_STRIP;
    }

    public static final int getTrueConstant() {
        return TRUE_VALUE;
    }

    public static final int getVertexShaderType() {
        return VERTEX_SHADER;
    }
}
