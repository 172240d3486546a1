package ir.welvotra.android.core.otp.common

/** One value a LiveData hands out as an event: its content is taken once. */
class Resource<out T>(val data: T) {
    private var handled = false

    fun contentIfHandledOrReturnNull(): T? {
        if (handled) return null
        handled = true
        return data
    }

    fun getContent(): T? = contentIfHandledOrReturnNull()
}
