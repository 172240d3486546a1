package app.lifecycle

/** Reports this exception through [Logger2], the app's static logging front end. */
fun Throwable.logException() = Logger2.logException(this)
