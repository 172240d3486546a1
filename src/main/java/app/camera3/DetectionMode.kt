/*
 * Closed set of three detection modes, each a singleton object carrying a name string. Each equals
 * accepts the same object or any instance of its own type, and each hashCode is a fixed constant.
 * Equal objects therefore always hash alike.
 */
package app.camera3

public sealed class DetectionMode(val name: String) {
    public object NoDetection : DetectionMode("noDetection") {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is NoDetection
        }

        override fun hashCode(): Int {
            return -602657790
        }

        override fun toString(): String {
            return "NoDetection"
        }
    }

    public object PartialDetection : DetectionMode("partial") {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is PartialDetection
        }

        override fun hashCode(): Int {
            return -351076673
        }

        /**
         * toString gives a capitalised label such as Partial, not the name value partial.
         */
        override fun toString(): String {
            return "Partial"
        }
    }

    public object FullDetection : DetectionMode("full") {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is FullDetection
        }

        override fun hashCode(): Int {
            return -802019823
        }

        override fun toString(): String {
            return "Full"
        }
    }
}
