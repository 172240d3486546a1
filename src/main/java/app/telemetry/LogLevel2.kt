/*
 * A closed set of two log levels, each with the label sent with a message.
 */
package app.telemetry

sealed class LogLevel2{
    abstract val label: String
    data object InfoLevel : LogLevel2() {
        override val label = "Info"
    }

    data object ErrorLevel : LogLevel2() {
        override val label = "Error"
    }
}
