package app.changelog3

import androidx.fragment.app.FragmentManager
import java.io.Closeable

/**
 * Shows the "what's new" bottom sheet when the installed version has a changelog to show.
 */
interface ChangelogHost {
    fun hasChangelog(): Boolean

    /** Loads the changelog and shows it in [manager]; closing the result cancels the load. */
    fun showChangelog(manager: FragmentManager?): Closeable
}
