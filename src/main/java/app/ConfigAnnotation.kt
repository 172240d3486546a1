package app

/**
 * Marks an activity that sets the app in the foreground when it is created, before its onStart
 * (read by BaseApplication at run time).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigAnnotation
