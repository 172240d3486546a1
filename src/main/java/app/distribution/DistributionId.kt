package app.distribution

/**
 * DON'T ADD ANY METHOD/LOGIC TO THIS CLASS
 */
abstract class DistributionId(val code: Int)
