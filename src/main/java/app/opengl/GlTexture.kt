/*
 * Wraps one OpenGL ES 2.0 texture name together with its texture unit and target. Without a given
 * id, the constructor generates a new name and configures it through GlInitializer. A passed id is
 * adopted as is, with no setup. bind selects the unit and binds the name to the target. unbind
 * undoes both, and delete frees the name.
 */
package app.opengl

import android.opengl.GLES20
import app.graphics.GlConstants
import app.state2.GlErrorChecker
import app.state2.GlInitializer
import app.state2.StateListener

/**
 * Represents an OpenGL texture.
 */
class GlTexture(
    val textureUnit: Int = GlConstants.texture0,
    val target: Int = GlConstants.textureExternal,
    textureId: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val format: Int? = null,
    internalFormat: Int? = null,
    val type: Int? = null
) : StateListener {

    val textureId: Int

    init {
        if (textureId == null) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            this.textureId = textures[0]
            GlErrorChecker.check("glGenTextures")
        } else {
            this.textureId = textureId
        }

        // Inside init, textureId is the constructor parameter, which is still null here, not the
        // property just assigned. So only self-generated textures get storage and parameters.
        if (textureId == null) {
            GlInitializer.initialize(this) {
                // Storage is allocated only when all five values are given; if any is null, only
                // the parameters below are set. The null data pointer reserves width by height
                // texels of the given format without uploading pixels.
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    GLES20.glTexImage2D(
                        target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null
                    )
                }

                // Filtering and wrapping parameters.
                GLES20.glTexParameterf(target, GlConstants.textureMinFilter, GlConstants.nearestFloat)
                GLES20.glTexParameterf(target, GlConstants.textureMagFilter, GlConstants.linearFloat)
                GLES20.glTexParameteri(target, GlConstants.textureWrapS, GlConstants.clampToEdge)
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GlConstants.clampToEdge)
                GlErrorChecker.check("glTexParameter")
            }
        }
    }

    override fun bind() {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        GlErrorChecker.check("bind")
    }

    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        // Whatever unit bind selected, unit 0 is left active afterwards.
        GLES20.glActiveTexture(GlConstants.texture0)
        GlErrorChecker.check("unbind")
    }

    /**
     * Deletes the associated OpenGL texture.
     */
    fun delete() {
        // Only the GL name is freed. The textureId property keeps the old value, so binding
        // afterwards refers to a deleted name.
        val textures = intArrayOf(textureId)
        GLES20.glDeleteTextures(1, textures, 0)
    }
}
