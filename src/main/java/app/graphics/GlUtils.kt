package app.graphics

import android.opengl.GLU
import android.opengl.Matrix

fun glErrorString(value: Int): String {
    return GLU.gluErrorString(value)
}

/**
 * Unsigned hex without a 0x prefix: 1280 gives "500" and -1 gives "ffffffff".
 */
fun toHexString(value: Int): String {
    return Integer.toHexString(value)
}

/**
 * Returns a copy of the provided matrix.
 */
fun copyMatrix(matrix: FloatArray): FloatArray {
    return matrix.copyOf()
}

/**
 * Sets the provided matrix to the 4x4 identity matrix.
 */
fun setIdentity(matrix: FloatArray) {
    // Writes 16 floats starting at index 0.
    Matrix.setIdentityM(matrix, 0)
}
