/*
 * Maps negative integer ids to Activity classes through resolveClass. Every id except -1001 maps
 * to one fixed class. -1001 reads a flag from the injected preferences provider on each call, so
 * the same id can give different classes over the app's lifetime. Nothing is cached, so each call
 * re-runs the when and, for -1001, reads the provider again.
 */
package app.navigation

import app.config5.ConfigStore
import com.cyvirel.app.activities.card.CardManagementActivity
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.activities.main.MainActivity
import com.cyvirel.app.activities.payment.ReportActivity
import com.cyvirel.app.hybrid.HybridActivity
import com.cyvirel.app.mvp.micropayment.MicroPaymentBarcodeActivity
import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity
import com.cyvirel.app.mvp.obneto.StandaloneObnetoActivity
import com.cyvirel.app.mvp.obneto.ObneToActivity
import com.cyvirel.app.mvp.wallet.WalletActivity
import com.cyvirel.app.mvp.wallet.WalletChargeActivity
import com.cyvirel.app.mvp.wallet.WalletStatementsReportActivity
import com.cyvirel.app.mvp.wallet.WalletTransferActivity
import com.cyvirel.app.mvp.wallet.WalletWithdrawActivity
import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity
import ir.welvotra.android.core.camera.capture.CaptureCameraActivity
import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.inbox.InboxActivity
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import ir.welvotra.android.dashboard.presentation.setting.SettingActivity
import ir.welvotra.android.dashboard.presentation.setting.about.AboutUsActivity
import ir.welvotra.android.dashboard.presentation.transactions.TransactionsActivity
import ir.welvotra.android.albedor.ui.v2.activity.DSignMainActivity
import ir.welvotra.android.galrador.presentation.GalraDorActivity
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.password.presentation.PasswordActivity
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.reverification.ReVerificationActivity
import ir.welvotra.android.registration.update.UpdateRegistrationActivity
import ir.welvotra.android.registration.update.forceupdate.ForceUpdateActivity
import ir.welvotra.android.dorrato.presentation.DorraToActivity
import ir.welvotra.android.voip.presentation.VoipActivity
import ir.welvotra.android.ui.splash.SplashActivity
import provider.PreferencesProvider
import reflection.ClassResolver

/**
 * Used only by the -1001 branch. Its get() must return a ConfigStore there, or the cast fails
 * before any class is chosen.
 */
class ActivityResolver(
    val appearanceService: PreferencesProvider<*>
) : ClassResolver {

    /**
     * Looks up one class per call with no side effects beyond the -1001 flag read. For example,
     * -1003 gives TransactionsActivity. -1019 throws with the message "Implementation not found
     * for this id -> -1019", which names the failing id.
     */
    override fun resolveClass(id: Int): Class<*> {
        // Ids are not contiguous. -1019, -1020, -1022, -1025 to -1028, -1030, -1032 and -1035 have no entry
        // and fall through to the exception. Any id without an entry throws RuntimeException
        // rather than returning null, so callers must only pass ids listed here. Each id appears
        // once, so branch order does not matter.
        return when (id) {

            -999 -> SplashActivity::class.java

            -1000 -> PaymentActivity::class.java

            -1001 -> {
                // The flag is read on every resolution rather than once at construction, so a
                // change to the stored config takes effect on the next -1001 lookup without
                // rebuilding the resolver.
                if ((appearanceService.get() as ConfigStore).flags.isOptionB) {
                    // When isOptionB is true, -1001 gives DashboardActivity.
                    DashboardActivity::class.java
                } else {
                    // When isOptionB is false, -1001 gives MainActivity.
                    MainActivity::class.java
                }
            }

            -1002 -> AboutUsActivity::class.java

            -1003 -> TransactionsActivity::class.java

            -1004 -> ReVerificationActivity::class.java

            -1005 -> UpdateRegistrationActivity::class.java

            -1006 -> RegistrationActivity::class.java

            -1007 -> ReportActivity::class.java

            -1008 -> WalletActivity::class.java

            -1009 -> WalletChargeActivity::class.java

            -1010 -> WalletTransferActivity::class.java

            -1011 -> WalletWithdrawActivity::class.java

            -1012 -> WalletStatementsReportActivity::class.java

            -1013 -> ObneToActivity::class.java

            -1014 -> StandaloneObnetoActivity::class.java

            -1015 -> MicroPaymentBarcodeActivity::class.java

            -1016 -> MyQrAndMicroPaymentReceivesActivity::class.java

            -1017 -> WalletRegisterActivity::class.java

            -1018 -> HybridActivity::class.java

            -1036 -> ObmemexActivity::class.java

            -1037 -> PushNotificationHandlerActivity::class.java

            -1038 -> InboxActivity::class.java

            -1039 -> SettingActivity::class.java

            -1040 -> ForceUpdateActivity::class.java

            -1041 -> GalraDorActivity::class.java

            -1042 -> DorraToActivity::class.java

            // The lock screen the app lock starts (AppLockActivity.launchLockScreen, AppLockManager.showAppLock);
            // it keeps its state under the same settings keys as the lock manager.
            -1021 -> ir.welvotra.android.core.security.lock.AppLockActivity::class.java

            -1023 -> DSignMainActivity::class.java

            -1024 -> CaptureCameraActivity::class.java

            -1029 -> VoipActivity::class.java

            -1031 -> CardManagementActivity::class.java


            -1033 -> PasswordActivity::class.java

            -1034 -> OnboardingWizardActivity::class.java

            else -> throw RuntimeException("Implementation not found for this id -> $id")
        }
    }

}
