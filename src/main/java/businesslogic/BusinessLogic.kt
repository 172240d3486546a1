package businesslogic

import com.cyvirel.app.models.busticket.BusinessType

/**
 * Which booking flow the older passenger pages serve (bus, train, flights, or managing the saved
 * passengers from the settings). Kept for the whole app: the passenger page sets it as it opens.
 */
class BusinessLogic {
    private var type: BusinessType? = null

    fun businessType(): BusinessType? = type

    fun setBusinessType(type: BusinessType?) {
        this.type = type
    }
}
