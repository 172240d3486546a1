package obmemex.viewmodel

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.provider.Settings
import app.logging.AppLogger

/**
 * Device checks for contactless payment (NFC with host card emulation) and the settings screens
 * the Obmemex dialogs send the user to when a check fails.
 */
class ObmemexValidator {

    /**
     * The device can pay by card emulation: it has NFC and the host card emulation feature.
     */
    fun isValid(context: Context): Boolean = isNfcCapable(context) &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)

    fun validate(context: Context): Boolean = isValid(context)

    fun isNfcCapable(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context) != null

    fun isNfcEnabled(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true

    /**
     * True when this app's payment service is the default one for contactless payments.
     */
    fun isDefaultWallet(context: Context): Boolean {
        val adapter = NfcAdapter.getDefaultAdapter(context) ?: return false
        return try {
            CardEmulation.getInstance(adapter)
                .isDefaultServiceForCategory(paymentService(context), CardEmulation.CATEGORY_PAYMENT)
        } catch (e: Exception) {
            AppLogger.logException(e)
            false
        }
    }

    /**
     * Opens the lock screen settings, so the user can define a device lock.
     */
    fun startObmemexService(context: Context) = open(context, Intent(Settings.ACTION_SECURITY_SETTINGS))

    /**
     * Opens the NFC settings, so the user can turn NFC on.
     */
    fun stopObmemexService(context: Context) = open(context, Intent(Settings.ACTION_NFC_SETTINGS))

    /**
     * Opens this app's notification settings.
     */
    fun resetObmemex(context: Context) = open(
        context,
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    )

    /**
     * Asks the system to make this app's payment service the default for contactless payments.
     */
    fun enableObmemex(context: Context) = open(
        context,
        Intent(CardEmulation.ACTION_CHANGE_DEFAULT)
            .putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)
            .putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, paymentService(context))
    )

    private fun paymentService(context: Context) =
        ComponentName(context.packageName, PAYMENT_SERVICE)

    private fun open(context: Context, intent: Intent) {
        try {
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private companion object {
        const val PAYMENT_SERVICE = "ir.welvotra.android.obmemex.service.ObmemexHostApduService"
    }
}
