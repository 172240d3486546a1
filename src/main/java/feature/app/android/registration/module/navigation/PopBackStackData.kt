package feature.app.android.registration.module.navigation

/** A registration page's request to go back: to the page [resId] (or the previous one when null), [inclusive] of it. */
data class PopBackStackData(val resId: Int?, val inclusive: Boolean)
