package run

import app.keystore.FakeAndroidKeyStore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import standin.server.BackendStandIn

/**
 * Before each test's Application is created (the manifest's EasyPaymentApp, whose start needs both):
 * installs the in-memory "AndroidKeyStore" and starts the back-end stand-in (once per sandbox).
 */
class HostStandInsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        FakeAndroidKeyStore.install()
        BackendStandIn.start()
    }
}
