package app.adapters

import storage.SyncSource

// Adapter to connect the preference repository to LogUploader
class PreferenceAdapter(private val preferenceRepository: SyncSource) : LogUploader {
    /**
     * Uploading is delegated to syncAll; its result is returned unchanged.
     */
    override suspend fun upload(): Any? {
        return preferenceRepository.syncAll()
    }
}
