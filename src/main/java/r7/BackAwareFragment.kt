package r7

/** A page told when it is shown again after the page above it was popped. */
interface BackAwareFragment {
    fun onResumeAfterBack()
}
