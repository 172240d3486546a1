package ir.welvotra.android.core.otp

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of MainOtpActivity's pages. */
abstract class BaseBottomSheet : BottomSheetDialogFragment()
