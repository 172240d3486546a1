package app.operator.usecase

/**
 * The operator prefix a phone number starts with, or null.
 */
interface DeviceAnalyzer {
    operator fun invoke(number: String): String?
}
