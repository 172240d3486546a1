package errorhandling

import app.logging.AppLogger
import errors.ErrorHandler

/**
 * The application's error handler: the error goes to the error log.
 */
class DefaultErrorHandler : ErrorHandler {
    override fun handle(error: Throwable) {
        AppLogger.logException(error)
    }
}
