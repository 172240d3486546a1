package app.resources14

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shared base type. It adds nothing beyond BottomSheetDialogFragment.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
