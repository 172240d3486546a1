package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.dorlerio.aspardproject.app.R

/** View binding of fragment_obmemex_payment: the card wallet's payment page. */
class KahrobaPaymentBinding private constructor(
    val root: View,
    val cardBackground: View,
    val cardIcon: ImageView,
    val cardNameText: TextView,
    val cardNumberText: TextView,
    val titleText: TextView,
    val subtitleText: TextView,
    val detailText: TextView,
    val messageText: TextView,
    val payButton: Button,
    val loadingView: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): KahrobaPaymentBinding = KahrobaPaymentBinding(
            view,
            view.findViewById(R.id.cardBackground),
            view.findViewById(R.id.cardIcon),
            view.findViewById(R.id.cardNameText),
            view.findViewById(R.id.cardNumberText),
            view.findViewById(R.id.titleText),
            view.findViewById(R.id.subtitleText),
            view.findViewById(R.id.detailText),
            view.findViewById(R.id.messageText),
            view.findViewById(R.id.payButton),
            view.findViewById(R.id.loadingView),
        )
    }
}
