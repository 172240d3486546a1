package app.adapters

import storage.SyncSource

// Adapter to connect the preference repository to ProfileLoader
class PreferenceKeyAdapter(private val preferenceRepository: SyncSource) : ProfileLoader {
    /**
     * The profile id is passed directly to syncItem; its result is returned.
     */
    override suspend fun loadProfile(profileId: String): Any? {
        return preferenceRepository.syncItem(profileId)
    }
}
