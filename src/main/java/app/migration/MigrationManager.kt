package app.migration

/**
 * Moves data kept by an earlier version of the app into the current one. The launcher and the
 * deep-link entry run it on an IO thread before showing anything.
 */
interface MigrationManager {
    fun needsMigration(): Boolean

    fun migrate()
}
