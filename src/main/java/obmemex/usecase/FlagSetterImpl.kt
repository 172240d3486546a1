/*
 * Forwards the enabled flag to the data source's biometric-enabled setting.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class FlagSetterImpl(private val repository: ObmemexDataSource) : FlagSetter {

    override fun setFlag(enabled: Boolean) {
        repository.setBiometricEnabled(enabled)
    }
}
