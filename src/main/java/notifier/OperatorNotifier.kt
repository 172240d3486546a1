package notifier

/**
 * Process-wide notifier the home page tells each time it resumes. Nothing in the tree listens to it,
 * so a resume is only counted.
 */
class OperatorNotifier private constructor() {

    @Volatile
    var resumeCount: Int = 0
        private set

    fun onResume() {
        resumeCount++
    }

    companion object {
        private val instance = OperatorNotifier()

        @JvmStatic
        fun getInstance(): OperatorNotifier = instance
    }
}
