/*
 * Creates a ReportViewContainer as the store view for a given context.
 */
package report.view

import android.content.Context
import app.settings.BaseScrollView
import app.settings.StoreFactory
import com.cyvirel.app.views.ReportViewContainer

class ReportViewFactory : StoreFactory {
    var reportView: BaseScrollView? = null
    override fun createStore(context: Context): BaseScrollView {
        val p_view = ReportViewContainer(context)
        // Keeps the most recently created view for later access.
        reportView = p_view
        return p_view
    }
}
