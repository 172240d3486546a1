package shared.client.app.mvp.directdebit

import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import com.dorlerio.aspardproject.app.R

/** The host of the direct-debit guide: next (true) or learn more (false) on the guide's last page. */
interface DirectDebitListener {
    fun onGuideAction(clickedOK: Boolean)
}

/** The guide pager as its presenter drives it. */
interface DirectDebitMainGuidView : MvpView {
    fun showGuides(helpItems: ArrayList<Triple<Int, String, String>>?)
}

/**
 * The direct-debit guide's pages: picture, title and text of each, in order. Without a context (the
 * page already gone) the guide is given none, and the host closes.
 */
class DirectDebitMainGuidPresenter : BasePresenter<DirectDebitMainGuidView>() {
    fun loadGuides() {
        val context = context
        if (!isViewAttached) return
        if (context == null) {
            view.showGuides(null)
            return
        }
        val pages = arrayListOf(
            Triple(R.drawable.ic_pay_way_direct_debit, context.getString(R.string.direct_debit_guide_title_1),
                context.getString(R.string.direct_debit_guide_desc_1)),
            Triple(R.drawable.ic_pay_way_direct_debit, context.getString(R.string.direct_debit_guide_title_2),
                context.getString(R.string.direct_debit_guide_desc_2)),
            Triple(R.drawable.ic_pay_way_direct_debit, context.getString(R.string.direct_debit_guide_title_3),
                context.getString(R.string.direct_debit_guide_desc_3))
        )
        view.showGuides(pages)
    }
}

/** One guide page: everything it shows comes from its arguments. */
interface DirectDebitGuidItemView : MvpView

class DirectDebitGuidItemPresenter : BasePresenter<DirectDebitGuidItemView>()

/**
 * Run once the guide's pager is laid out: the guide starts on its first page (a restored pager
 * may stand on a later one).
 */
class GuidSetupTask(private val fragment: com.cyvirel.app.mvp.directdebit.DirectDebitMainGuidFragment) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        root.findViewById<com.cyvirel.app.views.widgets.DisablableViewPager>(R.id.disableViewPagerDirectDebit)?.currentItem = 0
    }
}
