/*
 * Holds the message, duration, timestamp and cause of one failure and gives it value semantics:
 * two instances are equal only when all four fields are equal, with a matching hash code.
 */
package app.error

/**
 * Data wrapper containing diagnostic information for any failure type.
 */
class ErrorInfo(
    val message: String?,
    val duration: Long?,
    val timestamp: Long?,
    val cause: Exception?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorInfo) {
            return false
        }
        if (this.message != other.message) {
            return false
        }
        if (this.duration != other.duration) {
            return false
        }
        if (this.timestamp != other.timestamp) {
            return false
        }
        if (this.cause != other.cause) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded with the multiplier 31, a null field counting as 0; for example
        // message null and duration 5 give 0, then 5, then 155, then 4805.
        var result = (message?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LightweightErrorInfo(message=$message, duration=$duration, timestamp=$timestamp, cause=$cause)"
    }
}
