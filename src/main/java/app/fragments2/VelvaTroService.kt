/*
 * Asks a use case for an item to introduce, running the call on an injected dispatcher, and either
 * reports whether one exists or shows it in a bottom sheet. popAll passes false to the use case
 * and turns Success or Failure into a Boolean, ignoring the returned data. popMatching passes
 * true, and on success hands the item to a bottom sheet. On failure it logs a debug message.
 */
package app.fragments2

import androidx.fragment.app.FragmentManager
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.telnovo.VelvaTroBottomSheet
import ir.welvotra.android.velvatro.domain.model.VelvaTroItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VelvaTroService(
    private val getVelvaTroDataUseCase: GetVelvaTroDataUseCase,
    private val dispatcher: CoroutineDispatcher
) :
    app.fragments2.FragmentStackManager {

    override suspend fun popAll(activeServices: List<*>): Boolean {
        return withContext(dispatcher) {
            when (getVelvaTroDataUseCase.invoke(activeServices, false)) {
                is ApiResult.Success -> true
                is ApiResult.Failure<*> -> false
            }
        }
    }

    override suspend fun popMatching(
        fragmentManager: FragmentManager,
        activeServices: List<*>
    ) {
        withContext(dispatcher) {
            when (val result = getVelvaTroDataUseCase.invoke(activeServices, true)) {
                is ApiResult.Success -> {
                    // Fragment transactions must run on the main thread, so the sheet is shown
                    // there, whatever thread the injected dispatcher uses.
                    withContext(Dispatchers.Main) {
                        showBottomSheet(fragmentManager, result.data)
                    }
                }
                is ApiResult.Failure<*> -> {
                    Logger2.debug(TAG, "There is no service to introduce.")
                }
            }

        }
    }

    /**
     * A null manager shows nothing. Any exception from creating or showing the sheet is logged and
     * not rethrown, so popMatching still completes normally.
     */
    private fun showBottomSheet(fm: FragmentManager?, introItem: VelvaTroItem) {
        try {
            fm?.let {
                VelvaTroBottomSheet.newInstance(introItem).show(it, "VelvaTro_bottomSheet")
            }
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    companion object {
        private const val TAG = "VelvaTroService"
    }
}
