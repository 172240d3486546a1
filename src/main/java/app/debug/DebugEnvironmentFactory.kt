/*
 * Picks the QA launcher to show: the injected debug launcher when the database spec is encrypted,
 * otherwise a NoOpQaLauncher.
 */
package app.debug

import app.DatabaseSpec
import app.display.ContextDisplayer
import app.display.DebugQaLauncher
import app.display.NoOpQaLauncher

class DebugEnvironmentFactory {
    fun provideEnvironmentService(appConfig: DatabaseSpec, defaultDebugWellaDexService: DebugQaLauncher): ContextDisplayer {
        return if (appConfig.isEncrypted) {
            defaultDebugWellaDexService
        } else {
            NoOpQaLauncher()
        }
    }
}
