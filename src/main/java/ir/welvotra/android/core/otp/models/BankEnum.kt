package ir.welvotra.android.core.otp.models

/**
 * The banks the flow names. The bank table (codes, ids) is not in the tree: no id is known (-1),
 * and a code matches no bank.
 */
enum class BankEnum(val bankId: Int) {
    NESHAN(-1),
    UNKNOWN(-1);

    companion object {
        fun fromCode(code: String): BankEnum = UNKNOWN
    }
}
