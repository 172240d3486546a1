package businesslogic

/** The app's one BusinessLogic. */
object BusinessLogicProvider {
    private val logic = BusinessLogic()

    @JvmStatic
    fun provide(): BusinessLogic = logic
}
