/*
 * Asks the user to confirm the device's lock-screen credential as soon as the fragment is created,
 * and reports the outcome through call. It reports (true, null) on success and (false, exception)
 * on any failure. The request is started only when there is no saved state, so a recreated
 * fragment does not prompt again. The result comes back in onActivityResult, matched by request
 * code.
 */
package com.melvomex.eid.ui

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.common.call

class DeviceCredentialFragment : Fragment() {
    /**
     * Ties the result to this request; any other request code is reported as a failure.
     */
    private var credentialRequestCode = 12547
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(credentialRequestCode != requestCode) {
            call?.invoke(
                false,
                Exception("requestCode not correct")
            )
            return
        }
        // Only RESULT_OK counts as confirmed; cancelling the prompt reports a failure.
        if (resultCode == Activity.RESULT_OK) {
            call?.invoke(true, null)
        } else {
            call?.invoke(
                    false,
                    Exception("Device credential fail")
            )
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            try {
                requestDeviceCredential()
            } catch (e: Exception) {
                // Any exception raised while building or starting the prompt is reported as a
                // failure instead of crashing.
                call?.invoke(false, e)
            }
        }
    }
    
    private fun requestDeviceCredential() {
        startActivityForResult(
            (requireContext().getSystemService(Context.KEYGUARD_SERVICE)
                    as KeyguardManager).createConfirmDeviceCredentialIntent(
                getString(R.string.gss_eid_device_keyguard_title),
                getString(R.string.gss_eid_device_keyguard_message)
            ),
            credentialRequestCode
        )
        
    }
}
