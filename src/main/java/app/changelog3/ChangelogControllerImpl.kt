/*
 * Loads changelog content in the background and shows it as a bottom sheet. showChangelog starts
 * the load on a supervisor scope built from the injected dispatcher, then switches to the main
 * thread to create and show the fragment. hasChangelog just delegates to the check use case. Every
 * call shares this one scope, so the Closeable returned by any call cancels all pending loads of
 * this controller, not only the one it started.
 */
package app.changelog3

import androidx.fragment.app.FragmentManager

import app.changelog.CheckHasChangelogUseCase
import app.changelog.ItemLoader
import app.changelog2.ChangelogFragment
import app.lifecycle.Logger2

import ir.welvotra.android.changelog.domain.model.Changelog

import java.io.Closeable
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import scope.createSupervisorScope

internal class ChangelogControllerImpl(
    private val getChangeLogDataUseCase: ItemLoader,
    private val checkHasChangelogUseCase: CheckHasChangelogUseCase,
    private val dispatcher: CoroutineDispatcher
) : ChangelogHost {

    private val scope: CoroutineScope = createSupervisorScope(dispatcher)

    override fun hasChangelog(): Boolean {
        return checkHasChangelogUseCase()
    }

    override fun showChangelog(manager: FragmentManager?): Closeable {
        scope.launch {
            // A null result ends the job without showing anything.
            val item = getChangeLogDataUseCase.load() as Changelog? ?: return@launch
            withContext(Dispatchers.Main) {
                showBottomSheet(manager, item)
            }
        }
        return ScopeCloseable(scope)
    }

    private fun showBottomSheet(manager: FragmentManager?, changelog: Changelog) {
        // Nothing is shown once the scope is no longer active or when no manager was given, and
        // any exception while showing is logged instead of thrown.
        if (scope.isActive && manager != null) {
            try {
                val bottomSheet = ChangelogFragment.newInstance(
                    Changelog(changelog.slideIds, changelog.title, changelog.moreReadWebLink, changelog.changelogDoneAction)
                )
                bottomSheet.show(manager, "ChangeLog bottomSheet")
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }
    }

    class ScopeCloseable(scope: CoroutineScope) : Closeable {

        /**
         * Held weakly, so close does nothing if the scope has already been collected.
         */
        private val scopeRef = WeakReference(scope)

        override fun close() {
            try {
                val scope = scopeRef.get()
                scope?.coroutineContext?.cancelChildren()
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }
    }
}
