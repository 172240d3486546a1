/*
 * Registers the user for a certificate. It reuses or creates the key pair under the view model's
 * key alias, builds a CSR, has the server sign it, installs the returned certificate and marks the
 * stored user as registered. Loading and the final response or error go to registerLiveData. The
 * key must exist before createCsr runs, which is why the keystore check comes first.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.CrypTools
import com.melvomex.eid.common.Pki
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.SignCsrRequest
import com.melvomex.eid.model.User
import com.melvomex.eid.model.UserState
import java.security.KeyStore
import java.util.Calendar
import java.util.Locale

class RegisterUserTask(
    private val viewModel: EidViewModel,
    private val request: SignCsrRequest
) {

    suspend fun run() {

        try {

            val user = User()
            user.load()

            viewModel.registerLiveData.postValue(Resource.Loading)

            val currentDate = Calendar.getInstance(Locale.US)
            val nextYear = Calendar.getInstance(Locale.US)
            nextYear.add(Calendar.YEAR, 2)
            // The common name is the English first and last names joined by one space.
            val name = "${request.englishFirstName} ${request.englishLastName}"

            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            // Loading an existing key keeps the earlier pair. Only a missing alias triggers
            // generation, with the phone number as serial and a two-year validity.
            if (keyStore.containsAlias(viewModel.keyAlias)) {
                viewModel.pki.load(viewModel.keyAlias)
            } else {

                val serialNumber =
                    user
                        .phoneNumber
                        ?.toBigInteger()

                viewModel.pki.generateKeyPair(
                    alias = viewModel.keyAlias,
                    cn = name,
                    phone = user.phoneNumber!!,
                    serialNo = serialNumber,
                    startDate = currentDate.time,
                    endDate = nextYear.time
                )

            }

            val csr = viewModel.pki
                .createCsr(
                    cn = "CN=$name, O=Gss, " +
                            "TelephoneNumber=${CrypTools.md5(user.phoneNumber!!)}"
                )

            val cleanCsr = csr
                ?.replace("-----BEGIN CERTIFICATE REQUEST-----", "")
                ?.replace("-----END CERTIFICATE REQUEST-----", "")
                ?.replace(Pki.LINE_SEPARATOR!!, "")

            // The stripped CSR is written into the caller's request object, so this call changes
            // that object.
            request.csr = cleanCsr

            val userResponse = viewModel.apiService.signCsr(request)

            // userResponse.csr holds the signed certificate, which is installed under the alias of
            // the key that created the CSR.
            viewModel.pki.loadCertificate(
                viewModel.keyAlias, userResponse.csr
            )

            user.state = UserState.Registered

            // The state, enrollment level 5 and trace id are saved only after the certificate is
            // installed, so any earlier failure leaves the stored user unchanged.
            user.levelEnroll = 5
            user.traceId = userResponse.traceId
            user.save()

            viewModel.registerLiveData.postValue(Resource.Success(userResponse))

        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()
            viewModel.registerLiveData.postValue(
                Resource.Error(
                    errModel?.message
                )
            )
        }
    }
}
