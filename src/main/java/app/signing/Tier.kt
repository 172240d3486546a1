/*
 * Defines one tier, Bronze, named "BRONZE" and displayed as "Bronze".
 */
package app.signing

sealed class Tier(val name: String) {
    data object BronzeTier : Tier("BRONZE") {
        override fun toString(): String {
            return "Bronze"
        }
    }
}
