package app.resources14

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base that hands its results back to whoever shows it: the callbacks set on it, or
 * else the parent fragment or the activity when they implement [PermissionCallbacks].
 */
open class BottomSheetDialog2 : BottomSheetDialogFragment() {

    /**
     * Receives a sheet's result. Returns true when the result was handled.
     */
    interface PermissionCallbacks {
        fun onBottomSheetAction(bottomSheet: BottomSheetDialog2, actionId: Int?, data: Bundle): Boolean
    }

    private var permissionCallbacks: PermissionCallbacks? = null

    fun setPermissionCallbacks(callbacks: PermissionCallbacks?) {
        permissionCallbacks = callbacks
    }

    /**
     * The callbacks set on this sheet, else the parent fragment's or the activity's; null when none
     * of them takes results.
     */
    fun getPermissionCallbacks(): PermissionCallbacks? =
        permissionCallbacks
            ?: parentFragment as? PermissionCallbacks
            ?: activity as? PermissionCallbacks
}
