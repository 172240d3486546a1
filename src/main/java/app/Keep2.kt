package app

/**
 * Marks a screen that must not close the app when it is the last one in its task: finishing it
 * starts a new task root instead (see support.BaseSupportActivity.finish). Read at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Keep2
