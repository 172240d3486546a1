package callbacks

/**
 * Each variant carries no data, so each is a single shared object.
 */
sealed interface Outcome {

    object Success : Outcome

    object Failure : Outcome

    object Pending : Outcome
}
