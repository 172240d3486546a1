/*
 * Builds the digital-signature navigation graph, its start screen and its start arguments from the
 * current intent's extras, both on creation and for each new intent. A parcelled sign request wins
 * first, then a certificate id, then a sign_request key; otherwise the inquiry screen opens.
 */
package ir.welvotra.android.albedor

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.annotation.Keep
import app.resources21.LayoutRes
import app.resources21.NavGraphRes
import app.resources21.ResourceIds
import ir.welvotra.android.albedor.data.model.SignRequest

@Keep
class DigitalSignatureActivity: DigitalSignatureActivityBase() {
	fun loadNavGraph() {
		// Requires the layout set in onCreate to contain this nav host; otherwise the cast throws.
		val navHostFragment = supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
		val inflater = navHostFragment.navController.navInflater

		var bundle: Bundle? = null
		val navGraph = when {
			signRequest != null -> {
				bundle = Bundle()
				bundle.putParcelable("sign_request", signRequest)
				inflater.inflate(NavGraphRes.digital_signature_sign_nav_graph)
			}
			hasCertificateId() -> inflater.inflate(NavGraphRes.digital_signature_nav_graph)
			hasSignRequest() -> inflater.inflate(NavGraphRes.digital_signature_sign_nav_graph)
			else -> inflater.inflate(NavGraphRes.digital_signature_nav_graph)
		}
		// Intent extras are passed on as start arguments only when no parsed sign request was
		// found.
		if (bundle == null) {
			bundle = Bundle()
			intent?.extras?.let {
				bundle.putAll(it)
			}
		}

		// These branches must keep the same order as the graph choice above, so the start screen
		// always belongs to the inflated graph.
		val fragmentLabel = when {
			signRequest != null -> ResourceIds.signDocumentFragment
			hasCertificateId() -> {
				bundle.putBoolean("key_certificate_detail_stand_alone", true)
				ResourceIds.certificateDetailFragment
			}
			hasSignRequest() -> ResourceIds.signDocumentFragment
			else -> ResourceIds.inquiryFragment
		}
		navGraph.setStartDestination(fragmentLabel)
		navHostFragment.navController.setGraph(navGraph, bundle)
	}

	fun hasCertificateId(): Boolean {
		// Int.MIN_VALUE is the default when the key is absent, so any stored value above it counts
		// as an id.
		return intent?.extras?.getInt("certificate_id", Int.MIN_VALUE)?.let {
			it > Int.MIN_VALUE
		} == true
	}

	fun hasSignRequest(): Boolean {
		return intent?.extras?.containsKey("sign_request") == true
	}

	val signRequest: SignRequest?
		get() {
			val extras = intent?.extras ?: return null
			return BundleCompat.getParcelable(extras, "return_bundle", SignRequest::class.java)
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(LayoutRes.activity_digital_signature)
		loadNavGraph()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Replaces the stored intent so that loadNavGraph reads the new extras.
		setIntent(intent)
		loadNavGraph()
	}
}
