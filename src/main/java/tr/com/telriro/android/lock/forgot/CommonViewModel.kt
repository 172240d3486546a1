package tr.com.telriro.android.lock.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the forgot-passcode pages: their shared recovery info and the progress
 * their requests show.
 */
class CommonViewModel : ViewModel() {

    val recoveryInfo = RecoveryInfo()

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }
}
