/*
 * Implements RemoteDataSource by forwarding every call to the given ChargeRemoteDataSource.
 */
package dorrato

import app.remote3.RemoteDataSource
import ir.welvotra.android.dorrato.data.remote.ChargeRemoteDataSource

class ChargeRepositoryImpl(
    chargeRemoteDataSource: ChargeRemoteDataSource
) : RemoteDataSource by chargeRemoteDataSource
