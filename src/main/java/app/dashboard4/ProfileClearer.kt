/*
 * Runs as an action callback that clears the clearable profile store.
 */
package app.dashboard4

import app.pending.ClearableStore

internal class ProfileClearer(private val profileRepository: ClearableStore) : ActionCallbackAlt {
    override fun invoke() {
        profileRepository.clear()
    }
}
