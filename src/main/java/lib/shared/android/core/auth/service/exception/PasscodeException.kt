package lib.shared.android.core.auth.service.exception

import lib.shared.android.core.auth.model.ErrorData

/** A passcode the server refused: its error [code] (1410-1413), message and data. */
class PasscodeException(val code: Int, message: String?, val errorData: ErrorData?) : Exception(message)
