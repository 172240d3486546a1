package app.migration

/**
 * The app's MigrationManager: this tree has no earlier-version data format to move, so no
 * migration is ever pending and migrate() has nothing to do.
 */
class NoPendingMigration : MigrationManager {
    override fun needsMigration(): Boolean = false

    override fun migrate() {
    }
}
