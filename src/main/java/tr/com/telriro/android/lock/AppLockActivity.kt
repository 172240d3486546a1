/*
 * Shows a lock screen that keeps the app covered until the user unlocks it with a PIN keypad or a
 * fingerprint, and then clears the lock state in AppLockManager and closes. Injection fills
 * appLockManager and viewModelFactory. onCreate then builds the views, wires the listeners and
 * observers, and passes the intent extras to AppLockViewModel. The view model decides the outcome
 * of each attempt. The activity reacts to its LiveData by showing dialogs, clearing the PIN or
 * turning fingerprint off. Fingerprint listening starts in onStart and stops, along with its
 * sheet, in onStop.
 */
package tr.com.telriro.android.lock

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.common.android.core.fingerprint.FingerprintHelper as FingerprintAuthenticator
import app.lifecycle3.EventObserver as LambdaObserver
import app.ui.extensions.gone
import com.dorlerio.aspardproject.app.R
import extensions.setVisible
import feature.android.security.lock.applock.AppLockViewModel
import feature.android.security.lock.applock.FingerprintBottomSheet
import feature.android.security.lock.applock.passcode.PasscodeDialogFragment
import ir.welvotra.android.core.applock.AppLockManager
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.core.ui.widgets.PinView
import tr.com.telriro.android.lock.di.ComponentHolder

class AppLockActivity : BaseActivity(), PinView.OnPinEnteredListener, View.OnClickListener, PasscodeDialogFragment.PasscodeDialogListener,
	FingerprintBottomSheet.FingerprintSheetListener, AppDialog.ClickHandler {

	/**
	 * Created only when the fingerprint sheet is shown, so stopFingerprint does nothing while this
	 * is still null.
	 */
	private var fingerprintAuthenticator: FingerprintAuthenticator? = null
	/**
	 * Set by injection in onCreate; if no component is available, any later access throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var appLockManager: AppLockManager
	/**
	 * Lazy, so the factory is read only after injection has set viewModelFactory.
	 */
	private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(AppLockViewModel::class.java) }
	private var pinView: PinView? = null
	private var keypadContainer: ViewGroup? = null
	private var fingerprintIcon: View? = null
	private lateinit var progress: View
	lateinit var viewModelFactory: ViewModelFactory

	/**
	 * True from showing the sheet until it is dismissed, so onStart and icon clicks cannot stack a
	 * second sheet.
	 */
	private var fingerprintSheetShowing = false
	/**
	 * Set only by onNewIntent for reorder-to-front launches, and used once in finish.
	 */
	private var shouldMoveTaskToFront = false

	override fun onCreate(savedInstanceState: Bundle?) {

		// Injection runs before anything below reads appLockManager or viewModelFactory.
		val component = ComponentHolder.getAppComponent()
		component?.activityInjector()?.inject(this)

		super.onCreate(savedInstanceState)

		try {
			// Opens the lock screen without a transition animation; any exception is ignored.
			overridePendingTransition(0, 0)
		} catch (e: Exception) {
		}

		setContentView(R.layout.sp_lock_activity_app_lock)
		initViews()
		setupListeners()
		observeViewModel()
		viewModel.initialize(intent?.extras)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Detaches this activity from the pin view so no further PIN callbacks reach it after
		// destruction.
		pinView?.listener = null
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		setIntent(intent)

		// The view model is reinitialised with the new intent's extras, just as in onCreate.
		viewModel.initialize(intent?.extras)

		// The bitwise and is non-zero only when the reorder flag is set, which marks the task for
		// moving to front in finish.
		if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT > 0) {
			shouldMoveTaskToFront = true
		}
	}

	override fun onStart() {
		super.onStart()
		startFingerprint()
	}

	private fun startFingerprint() {

		// Keep the lock screen out of screenshots and the recents preview
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

		// All three must hold: fingerprint on in the view model, no sheet already up, and API 23
		// or higher.
		if (viewModel.isFingerprintEnabled() && !fingerprintSheetShowing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (appLockManager.isFingerprintSupported()) {
				initFingerprintAuthenticator()
				FingerprintBottomSheet().show(supportFragmentManager, "tag_fingerprint_bottomsheet")
				fingerprintSheetShowing = true
			} else {
				// Hardware without support turns the setting off, so later onStart calls skip this
				// block.
				viewModel.setFingerprintEnabled(false)
				fingerprintIcon?.isEnabled = false
			}
		}
	}

	override fun onStop() {
		super.onStop()
		stopFingerprint()
		dismissFingerprintSheet()
	}

	override fun onBackPressed() {
		// Closes the whole affinity stack instead of returning to the screens the lock covers.
		finishAffinity()
	}

	private fun initViews() {
		pinView = findViewById<PinView>(R.id.pinView)
		keypadContainer = findViewById<ViewGroup>(R.id.keypad_container)
		fingerprintIcon = findViewById<View>(R.id.iv_fingerprint)

		// Because of short-circuiting, the view model is asked only when the hardware supports
		// fingerprint.
		if (!appLockManager.isFingerprintSupported() || !viewModel.isFingerprintEnabled()) {
			fingerprintIcon.gone()
		}
	}

	private fun setupListeners() {
		progress = findViewById(R.id.lyt_progress)
		pinView?.listener = this
		// Every direct child of the keypad shares one click handler, and onClick tells the keys
		// apart by view type.
		keypadContainer?.forEach { it.setOnClickListener(this) }

		fingerprintIcon?.setOnClickListener {
			startFingerprint()
		}
	}

	private fun observeViewModel() {
		viewModel.progressVisible.observe(this, Observer { value ->
			value?.let { progress.setVisible(it) }
		})

		// Listening stops and the PIN is cleared before the error dialog appears, so the user
		// retries from an empty PIN.
		viewModel.errorMessage.observe(this, LambdaObserver {
			stopFingerprint()
			dismissFingerprintSheet()
			pinView?.clear()
			AppDialog.newInstance(
				title = getString(R.string.sp_general_error),
				message = it,
				action1 = getString(R.string.sp_general_dismiss),
				iconType = AppDialog.IconType.Error
			).show(supportFragmentManager, null)
		})

		// The lock state is cleared, the unlock recorded and the timer reset before the screen
		// closes.
		viewModel.finishEvent.observe(this, Observer {
			appLockManager.setLocked(false)
			appLockManager.markUnlocked()
			appLockManager.resetTimer()
			finish()
		})

		viewModel.unexpectedError.observe(this, Observer { value ->
			value?.let { skipShow ->
				if (!skipShow) {
					AppDialog.newInstance(
						title = getString(R.string.sp_general_error),
						message = getString(R.string.sp_general_error),
						action1 = getString(R.string.sp_general_dismiss),
						iconType = AppDialog.IconType.Error
					).show(supportFragmentManager, null)
				}
			}
		})

		viewModel.fingerprintFailed.observe(this, Observer { value ->
			value?.let {
				// Only false clears the sheet's error text; true does nothing here.
				if (!it) {
					clearFingerprintError()
				}
			}
		})

		viewModel.clearPasscodeEvent.observe(this, Observer { value ->
			value?.let {
				if (it) {
					pinView?.clear()
				}
			}
		})

		viewModel.showPasscodeDialog.observe(this, LambdaObserver {
			disableFingerprint()
			PasscodeDialogFragment.newInstance().show(supportFragmentManager, null)
		})

		// The pair holds the message first and, second, whether fingerprint must be turned off.
		viewModel.incorrectPasscodeWithAttempts.observe(this, LambdaObserver {
			if (it.second) {
				disableFingerprint()
			}

			AppDialog.newInstance(
				title = getString(R.string.sp_general_passcode_incorrect),
				message = it.first,
				action1 = getString(R.string.sp_general_ok),
				iconType = AppDialog.IconType.Warning
			).show(supportFragmentManager, null)
		})

		// A lockout dialog has no action button; the second value of the pair feeds its timer.
		viewModel.lockedOut.observe(this, LambdaObserver {
			disableFingerprint()
			AppDialog.newInstance(
				title = getString(R.string.sp_general_passcode_incorrect),
				message = it.first,
				iconType = AppDialog.IconType.Warning,
				timer = it.second
			).show(supportFragmentManager, null)
		})

		viewModel.wrongAccessCode.observe(this, LambdaObserver {
			disableFingerprint()
			AppDialog.newInstance(
				title = getString(R.string.sp_general_passcode_incorrect),
				message = it,
				action1 = getString(R.string.sp_general_ok),
				iconType = AppDialog.IconType.Warning
			).show(supportFragmentManager, ACTION_SHOW_ENTER_ACCESS_CODE)
		})

		viewModel.wrongForgetPasscode.observe(this, LambdaObserver {
			disableFingerprint()
			AppDialog.newInstance(
				title = getString(R.string.sp_general_passcode_incorrect),
				message = it,
				action1 = getString(R.string.sp_general_ok),
				iconType = AppDialog.IconType.Warning
			).show(supportFragmentManager, ACTION_SHOW_FORGET_PASSCODE)
		})
	}

	override fun onPinEntered(pin: String) {
		viewModel.verifyPin(pin)
	}

	override fun onNewPasscode(newPasscode: String, isRepeat: Boolean) {
		viewModel.saveNewPasscode(newPasscode)
	}

	private fun initFingerprintAuthenticator() {
		// Success hands off to the view model, an unknown finger clears the sheet's error text,
		// and too many attempts close the sheet with a toast; other results are ignored.
		fingerprintAuthenticator = FingerprintAuthenticator(this) { fingerprintResult ->
			if (fingerprintResult == FingerprintAuthenticator.FingerprintResult.Success) {
				viewModel.onFingerprintSuccess()
			} else if (fingerprintResult == FingerprintAuthenticator.FingerprintResult.UnknownFinger) {
				clearFingerprintError()
			} else if (fingerprintResult == FingerprintAuthenticator.FingerprintResult.TooManyAttempts) {
				dismissFingerprintSheet()
				Toast.makeText(this, getString(R.string.sp_passcode_touch_many_attempt), Toast.LENGTH_SHORT).show()
			}
		}
		fingerprintAuthenticator?.startListening()
	}

	private fun clearFingerprintError() {
		// Yields null when no sheet is attached, so the call then does nothing.
		val fingerprintSheet = supportFragmentManager.findFragmentByTag("tag_fingerprint_bottomsheet") as? FingerprintBottomSheet
		fingerprintSheet?.errorView()?.text = null
	}

	private fun stopFingerprint() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			fingerprintAuthenticator?.stopListening()
		}
	}

	/**
	 * Fingerprint is turned off in the view model, the icon is disabled and hidden, and any
	 * running scan and sheet are closed.
	 */
	private fun disableFingerprint() {
		viewModel.setFingerprintEnabled(false)

		fingerprintIcon?.isEnabled = false
		fingerprintIcon?.let { it.gone() }

		stopFingerprint()
		dismissFingerprintSheet()
	}

	private fun dismissFingerprintSheet() {
		val sheet = supportFragmentManager.findFragmentByTag("tag_fingerprint_bottomsheet") as? FingerprintBottomSheet
		// Allows state loss because this runs from onStop, which can come after the state has been
		// saved.
		sheet?.dismissAllowingStateLoss()
		fingerprintSheetShowing = false
	}

	override fun onButtonClick(appDialog: AppDialog, which: Int): Boolean {

		// Only dialogs shown with one of the two action tags lead to a follow-up dialog; every
		// call returns false.
		when (appDialog.tag) {

			ACTION_SHOW_ENTER_ACCESS_CODE -> {
				PasscodeDialogFragment.newEnterAccessCodeInstance().show(supportFragmentManager, null)
			}

			ACTION_SHOW_FORGET_PASSCODE -> {
				PasscodeDialogFragment().show(supportFragmentManager, null)
			}
		}

		return false
	}

	/**
	 * Hooks this activity into each attached dialog or sheet, including ones restored after
	 * recreation.
	 */
	override fun onAttachFragment(fragment: Fragment) {
		super.onAttachFragment(fragment)
		if (fragment is PasscodeDialogFragment) {
			fragment.setListener(this)
		} else if (fragment is FingerprintBottomSheet) {
			fragment.setListener(this)
		} else if (fragment is AppDialog) {
			fragment.clickHandler = this
		}
	}

	override fun onClick(view: View) {

		// Digit keys feed the pin view, the other text key opens the passcode dialog
		if (view is TextView) {
			val text = view.text

			if (TextUtils.isDigitsOnly(text)) {
				// A digit key such as "7" appends the character '7' to the PIN.
				val textString = view.text.toString().first()
				pinView?.appendDigit(textString)
			} else {
				PasscodeDialogFragment().show(supportFragmentManager, null)
			}
		} else if (view is ImageView) {
			// Any image key acts as backspace.
			pinView?.deleteLastDigit()
		}
	}

	override fun onFingerprintSheetDismissed() {
		// A dismissal by the user resets the flag, so the next onStart can show the sheet again.
		fingerprintSheetShowing = false
		stopFingerprint()
	}

	companion object {
		private const val ACTION_SHOW_ENTER_ACCESS_CODE = "action_show_enter_access_code"
		private const val ACTION_SHOW_FORGET_PASSCODE = "action_show_forget_passcode"
	}


	@SuppressLint("ObsoleteSdkInt")
	override fun finish() {
		super.finish()

		// Only a finish that is not the task root and follows a reorder-to-front intent brings the
		// task forward, and the flag is then cleared.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
			!isTaskRoot && shouldMoveTaskToFront) {

			val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
			activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
			shouldMoveTaskToFront = false
		}
	}
}
