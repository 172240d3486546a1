package ir.welvotra.android.albedor

import android.content.Intent
import android.util.Base64
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.feature.gamma.SignViewModel
import app.resources21.ResourceIds
import ir.welvotra.android.albedor.data.model.SignRequest
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.registration.viewModelOf
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.Time
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.cms.CMSSignedData
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import standin.server.BackendStandIn

/**
 * The older digital-signature screen opens on its certificate inquiry; the back end's answer moves
 * a signed-up user whose signing account is not authorized to the authentication page, and one whose
 * account is authorized but holds no certificate to the no-certificate page, from which the
 * certificate request page opens with the holder's profile, and one who holds a certificate to the
 * certificates page, whose list opens the certificate's details.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalSignatureActivityTest {
    @Test
    fun inquiryLeadsToAuthentication() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build; the screen's requests go to the
        // stand-in through the tests' factory (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val screen = Robolectric.buildActivity(DigitalSignatureActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DigitalSignatureActivity::class.java)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
        assertEquals(ResourceIds.inquiryFragment, host.navController.graph.startDestinationId)

        runMainTasksUntil { host.navController.currentDestination?.id == ResourceIds.authenticationFragment }
        runMainTasksUntil {
            screen.findViewById<TextView>(ResourceIds.tv_optional_description_fragment_authentication)?.text?.isNotEmpty() == true
        }
        assertEquals("Authenticate with your signing account to see your certificates.",
            screen.findViewById<TextView>(ResourceIds.tv_optional_description_fragment_authentication).text.toString())
    }

    @Test
    fun authorizedUserWithoutCertificatesOpensTheRequest() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        server.signingAccountAuthorized("09121234567")
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val screen = Robolectric.buildActivity(DigitalSignatureActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DigitalSignatureActivity::class.java)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment

        runMainTasksUntil { host.navController.currentDestination?.id == ResourceIds.noCertificateFragment }
        runMainTasksUntil {
            screen.findViewById<TextView>(ResourceIds.tv_optional_description_fragment_no_certificate)?.text?.isNotEmpty() == true
        }
        assertEquals("You have no certificate yet. Register one to sign documents.",
            screen.findViewById<TextView>(ResourceIds.tv_optional_description_fragment_no_certificate).text.toString())

        screen.findViewById<android.view.View>(ResourceIds.btn_authentication).performClick()
        runMainTasksUntil { host.navController.currentDestination?.id == ResourceIds.requestCertificateFragment }
        runMainTasksUntil {
            screen.findViewById<TextView>(ResourceIds.et_cert_request_full_name)?.text?.isNotEmpty() == true
        }
        assertEquals("Sara Rahimi", screen.findViewById<TextView>(ResourceIds.et_cert_request_full_name).text.toString())
        assertEquals("0012345679", screen.findViewById<TextView>(ResourceIds.et_cert_request_national_code).text.toString())
    }

    @Test
    fun certificateHolderSeesTheCertificateDetails() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        server.signingAccountAuthorized("09121234567")
        server.certificateIssued("09121234567")
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val screen = Robolectric.buildActivity(DigitalSignatureActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DigitalSignatureActivity::class.java)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment

        runMainTasksUntil { host.navController.currentDestination?.id == ResourceIds.digitalSignatureContainerFragment }
        runMainTasksUntil { screen.findViewById<TextView>(ResourceIds.tv_certificate_title) != null }
        assertEquals("Stand-in CA", screen.findViewById<TextView>(ResourceIds.tv_certificate_title).text.toString())

        screen.findViewById<android.view.View>(ResourceIds.fl_view_certificate_detail).performClick()
        runMainTasksUntil { host.navController.currentDestination?.id == ResourceIds.certificateDetailFragment }
        runMainTasksUntil { screen.findViewById<TextView>(ResourceIds.et_cert_detail_name)?.text?.isNotEmpty() == true }
        assertEquals("Sara", screen.findViewById<TextView>(ResourceIds.et_cert_detail_name).text.toString())
    }

    /**
     * The sign route (a sign request in the intent) opens the signing page with the request's title
     * and, on a device that can authenticate, sends the sign inquiry: a user whose signing account
     * is not authorized is asked to authenticate, with the back end's message for signing.
     */
    @Test
    fun signRequestOpensTheSigningPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        val request = SignRequest("shop", "Loan contract", "contract.pdf", null, null, null, "ZG9jdW1lbnQ=", null)
        val screen = Robolectric.buildActivity(DigitalSignatureActivity::class.java,
            Intent(context, DigitalSignatureActivity::class.java).putExtra("sign_request", request)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
        assertEquals(ResourceIds.signDocumentFragment, host.navController.currentDestination?.id)
        runMainTasksUntil { screen.findViewById<TextView>(ResourceIds.tv_sign_document_title)?.text?.isNotEmpty() == true }
        assertEquals("Loan contract", screen.findViewById<TextView>(ResourceIds.tv_sign_document_title).text.toString())

        val page = host.childFragmentManager.primaryNavigationFragment!!
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("need_authentication") != null }
        assertEquals("Authenticate with your signing account to sign the document.",
            page.childFragmentManager.findFragmentByTag("need_authentication")!!.requireArguments().getString("message"))
    }

    /** A certificate holder's document is signed with a SHA-256 digest in the signed data the page returns. */
    @Test
    fun signedDocumentUsesSha256() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        server.signingAccountAuthorized("09121234567")
        val id = server.certificateIssued("09121234567")
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val holder = JcaX509v3CertificateBuilder(X500Name("CN=Sara"), BigInteger.ONE, Time(Date(), Locale.ENGLISH),
            Time(Date(System.currentTimeMillis() + 86_400_000L), Locale.ENGLISH), X500Name("CN=Sara"), keys.public)
            .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .setKeyEntry("key-$id", keys.private, null, arrayOf(JcaX509CertificateConverter().getCertificate(holder)))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        val request = SignRequest("shop", "Loan contract", "contract.pdf", null, null, null, "ZG9jdW1lbnQ=", null)
        val screen = Robolectric.buildActivity(DigitalSignatureActivity::class.java,
            Intent(context, DigitalSignatureActivity::class.java).putExtra("sign_request", request)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
        val viewModel = viewModelOf<SignViewModel>(host.childFragmentManager.primaryNavigationFragment!!)
        runMainTasksUntil { viewModel.certificates.isNotEmpty() }

        viewModel.sign(viewModel.certificates.single())
        runMainTasksUntil { viewModel.signResultLiveData.value != null }
        val signed = CMSSignedData(Base64.decode(viewModel.signResultLiveData.value!!.signedDocument!!, Base64.NO_WRAP))
        assertEquals("2.16.840.1.101.3.4.2.1", signed.signerInfos.signers.single().digestAlgOID)
    }
}
