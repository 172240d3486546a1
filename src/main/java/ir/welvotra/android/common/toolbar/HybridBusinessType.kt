package ir.welvotra.android.common.toolbar

/** The tourism pages opened in the hybrid (web) screen from a travel toolbar: the user's tickets, the fare rules. */
enum class HybridBusinessType(val page: String) {
    TICKET("tickets"),
    RULES("rules")
}
