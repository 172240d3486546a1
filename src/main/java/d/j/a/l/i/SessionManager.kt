package d.j.a.l.i

/**
 * The trading pages' session: what they keep while the trading flow is open; going home clears it
 * (TradeBaseActivity).
 */
class SessionManager private constructor() {
    private val values = HashMap<String, Any?>()

    fun clear() {
        values.clear()
    }

    companion object {
        @JvmStatic
        val instance = SessionManager()
    }
}
