/*
 * Error extra data type for issue responses; it declares no members.
 */
package ir.welvotra.android.albedor.data.model

import ir.welvotra.android.core.legacy.network.IResponseErrorExtraData

class IssueCertificateResponseErrorExtraData:IResponseErrorExtraData {
}
