package validation

/**
 * One check over a value (a card, an amount, a pair of cards ...), answering valid or the reason
 * it is not.
 */
fun interface CardInfoResolver {
    fun validate(value: Any?): CardInfoResult
}
