/*
 * Maps capture modes to type codes; FACE is the only entry, and its code is "1".
 */
package ir.welvotra.android.core.camera.capture.data.model

enum class CameraMode(val type: String) {
    FACE("1");

    companion object {
        /**
         * Matching uses the enum name, ignoring case, not the type code: "face" returns FACE,
         * while "1" or null returns null.
         */
        fun findByName(name: String?): CameraMode? {
            if (name == null)
                return null

            for (item in entries) {
                if (item.name.equals(name, ignoreCase = true))
                    return item
            }

            return null
        }
    }
}
