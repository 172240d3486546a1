package app.operator.usecase

/**
 * Refreshes the operator list.
 */
interface DeviceInfo {
    operator fun invoke()
}
