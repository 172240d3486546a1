package core.app.base.platform.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.deeplink.IntentUriHandler

/**
 * Opens an in-app link (a promotion's deep link) through the app's link handler, as the dashboard
 * home does.
 */
class DeepLinkManager {
    fun open(activity: Activity, uri: Uri, sourceType: SourceType) {
        activity.startActivity(Intent(activity, IntentUriHandler::class.java).setData(uri))
    }
}
