/*
 * Clears the mobile operator repository's cache whenever this VoidCallback is invoked.
 */
package app.dashboard4

import app.operator.MobileOperatorRepository

class MobileOperatorRefreshAction(
    private val mobileOperatorService: MobileOperatorRepository
) : VoidCallback {

    override fun invoke() {
        mobileOperatorService.clearCache()
    }
}
