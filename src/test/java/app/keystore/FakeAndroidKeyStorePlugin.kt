package app.keystore

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Installs [FakeAndroidKeyStore] before Robolectric creates each test's Application, so every test
 * that runs under the real EasyPaymentApp (named in the manifest) finds the key store its settings
 * store opens. Registered in META-INF/services.
 */
class FakeAndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        FakeAndroidKeyStore.install()
    }
}
