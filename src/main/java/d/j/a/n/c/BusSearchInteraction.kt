package d.j.a.n.c

/** The host of the older bus search form: told when the form starts and ends loading its terminals. */
interface BusSearchInteraction {
    fun onLoadingStarted()

    fun onLoadingFinished()
}
