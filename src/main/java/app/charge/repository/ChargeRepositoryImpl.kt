/*
 * Meets the RemoteCall contract by passing phone and amount directly to the remote service's
 * inquirePackages. It returns that result typed only as Any.
 */
package app.charge.repository

import ir.welvotra.android.galrador.data.remote.GalraDorRemoteService
import remote.RemoteCall

class ChargeRepositoryImpl(
    private val chargeRemoteDataSource: GalraDorRemoteService,
) : RemoteCall {

    override suspend fun sendRequest(phone: String, amount: String): Any {
        return chargeRemoteDataSource.inquirePackages(phone, amount) as Any
    }
}
