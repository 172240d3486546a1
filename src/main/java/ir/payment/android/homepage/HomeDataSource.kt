package ir.payment.android.homepage

import ir.welvotra.android.home.SyncData

/**
 * The older home's data (its categories, header, featured and favourite ids, promotions and the
 * recent-payments settings). Whoever obtains the home's data publishes it here; the attached
 * listener (the home's host) gets the latest data when it attaches and every time it changes.
 * Nothing in the tree publishes the home's data, so the home shows its sections empty.
 */
object HomeDataSource {

    interface HomeDataListener {
        fun onHomeData(homeState: SyncData, changed: Boolean)
    }

    @Volatile
    private var data: SyncData? = null

    @Volatile
    private var listener: HomeDataListener? = null

    @JvmStatic
    fun attach(homeDataListener: HomeDataListener?) {
        listener = homeDataListener
        data?.let { homeDataListener?.onHomeData(it, false) }
    }

    @JvmStatic
    fun detach(homeDataListener: HomeDataListener?) {
        if (listener === homeDataListener) listener = null
    }

    /** The data changed when it differs from what was held. */
    @JvmStatic
    fun publish(homeData: SyncData) {
        val changed = homeData != data
        data = homeData
        listener?.onHomeData(homeData, changed)
    }

    @JvmStatic
    fun current(): SyncData? = data
}
