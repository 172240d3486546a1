/*
 * Holds a weakly referenced context, an id, property and system maps, campaign data and two flags,
 * with caching off and impression tracking on by default.
 */
package inline

import android.content.Context
import app.campaign.CampaignData
import java.lang.ref.WeakReference
import java.util.HashMap

data class WEProperty(val context: WeakReference<Context>, val id: String, val shouldCache: Boolean = false, val propertyDetails: HashMap<String, Any?>, var campaignData: CampaignData?, val systemData: HashMap<String, Any?>, val isAutoTrackImpression: Boolean = true)
