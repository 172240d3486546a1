package app.operator.usecase

/**
 * Resets the operator list.
 */
interface Dispatcher3 {
    operator fun invoke()
}
