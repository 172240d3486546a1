package app.camera5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.resources14.BottomSheetDialog2

/**
 * Shows the guideline for taking the picture: the "description" argument, if any.
 */
class TakePhotoGuidelineSheet : BottomSheetDialog2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return AppCompatTextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = arguments?.getString("description").orEmpty()
        }
    }
}
