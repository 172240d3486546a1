/*
 * Turns an ActionModel into navigation. showDialog sends an analytics event, then picks a handler
 * by the action's type. Each handler reads keys from the action's JSON extraData, builds an Intent
 * with request objects and extras, and starts it from the given Activity. Type 2 actions go
 * through a chain: a registry handler, then the drawer manager, then a large menuId switch whose
 * cases share one launch tail. Handlers return false when a required field is missing or cannot be
 * parsed, so the caller can tell the action was not handled. Numeric fields are mostly accepted
 * only as all-digit strings, and fall back to a default such as 1 or 0 when absent or malformed.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import app.analytics2.AnalyticsEvents
import app.analytics2.AnalyticsHelper
import app.browser.BrowserLauncher
import app.config5.ConfigStore
import app.dialogs.DialogRouter
import app.dsign3.DialogLauncher
import app.feature.beta.HandlerRegistry
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.mobileoperator.catalog.MobileOperators
import app.operator.MobileOperatorRepository
import app.resources3.StringResourceIds
import app.sidebar.DrawerManager
import app.text.StringUtils
import app.ui.extensions.startActivityWithOptions
import app.wallet2.WalletPreferences
import com.cyvirel.app.activities.bill.BillActivity
import com.cyvirel.app.activities.internet.PurchaseInternetActivity
import com.cyvirel.app.activities.main.SubMenuActivity
import com.cyvirel.app.hybrid.HybridFragment
import com.cyvirel.app.managers.menu.MenuManager
import com.cyvirel.app.models.bill.MobileBillType
import com.cyvirel.app.models.common.MobileChargeType
import com.cyvirel.app.models.profile.balance.BalanceRequest
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest
import com.cyvirel.app.models.profile.bill.ServiceBillRequest
import com.cyvirel.app.models.profile.charge.ChargeRequest
import com.cyvirel.app.models.profile.internet.Package3GRequest
import com.cyvirel.app.models.profile.tele.TeleRequest
import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest
import com.cyvirel.app.models.transfer.CardTransferRequest
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivity
import com.cyvirel.app.mvp.transfer.CardTransferInquiryActivity
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest
import ir.welvotra.android.appayment.core.model.CardProfile
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.deeplink.IntentUriHandler
import ir.welvotra.android.galrador.presentation.GalraDorActivity
import ir.welvotra.android.dorrato.presentation.DorraToActivity
import java.util.Locale
import message.ActionModel
import reflection.ClassResolver
import ui.theme.ThemeController
import ui.theme2.AccentColor

/**
 * Implements DialogRouter so any ActionModel can be handed to showDialog. The constructor
 * dependencies supply the menu JSON, drawer actions, activity classes looked up by numeric id
 * through resolveClass, operator lookup, configuration flags, the loading color and theme state.
 */
class DeepLinkHandler(
    private val menuManager: MenuManager,
    private val drawerManager: DrawerManager,
    private val appNavigation: ClassResolver,
    private val mobileOperatorService: MobileOperatorRepository,
    private val appearanceService: ConfigStore,
    private val loadingColorService: AccentColor,
    private val digitalSignatureService: DialogLauncher,
    private val themeManager: ThemeController
) : DialogRouter {
    /**
     * Returns false before any analytics is sent when there is no activity. Otherwise the event
     * goes out, with the current theme id and config version, before dispatch, so it is recorded
     * even if the chosen handler then returns false. Types 1 and 4 both open a hybrid page, and
     * any type outside 0 to 7 yields false.
     */
    override fun showDialog(activity: Activity?, action: ActionModel): Boolean {
        if (activity == null) return false
        AnalyticsHelper.sendActionEvent(
            action,
            themeManager.themeId,
            appearanceService.current().version.value
        )
        return when (action.type) {
            0 -> this.handleCategoryAction(activity, action)
            1, 4 -> this.handleHybridPage(
                activity,
                action
            )

            2 -> handleRoutedAction(activity, action)
            3 -> handleSpecialMerchant(activity, action)
            5 -> handleQrAction(activity, action)
            6 -> handleInAppUrl(activity, action)
            7 -> openExternalUrl(activity, action)
            else -> false
        }
    }


    /**
     * Returns the "in_app_url" entry of extraData as text. A missing entry gives an empty string,
     * and a parse exception is logged and also gives an empty string, so callers only need an
     * emptiness check.
     */
    fun getInAppUrl(actionModel: ActionModel): String {
        try {
            val extraData = Json.parseMap(actionModel.extraData)
            val `val` = extraData["in_app_url"]
            return `val`?.toString() ?: ""
        } catch (e: Exception) {
            AppLogger.logException(e)
            return ""
        }
    }

    /**
     * Looks at "csi" first and consults "sync_id" only when "csi" is absent as a key. A "csi" key
     * present with a null value returns an empty string without trying "sync_id". Dashes become
     * dots, so "12-4-7" yields "12.4.7", which isValidSyncId accepts. Parse failures are swallowed
     * and give an empty string.
     */
    fun getSyncId(actionModel: ActionModel): String {
        try {
            val extraData = Json.parseMap(actionModel.extraData)
            if (extraData != null) {
                if (extraData.containsKey("csi")) {
                    val `val` = extraData["csi"]
                    if (`val` != null) {
                        val str = `val`.toString()
                        if (str != null) return str.replace("-".toRegex(), ".")
                    }
                    return ""
                } else if (extraData.containsKey("sync_id")) {
                    val `val` = extraData["sync_id"]
                    if (`val` != null) {
                        val str = `val`.toString()
                        if (str != null) return str.replace("-".toRegex(), ".")
                    }
                }
            }
        } catch (ignore: Exception) {
        }
        return ""
    }

    /**
     * The "eu" value must be a JSON string, because any other type fails the as? String cast and
     * returns false. "md" defaults to 2 when it is absent or not an integer. Mode 2 hands the URL
     * to another installed app, mode 1 opens it through showMessage, and any other mode returns
     * false. Exceptions are logged and return false.
     */
    fun openExternalUrl(activity: Activity, actionModel: ActionModel): Boolean {
        return try {
            val extraData = actionModel.extraData ?: return false
            val map = Json.parseMap(extraData)
            val url = map["eu"] as? String ?: return false
            val md = map["md"]?.toString()?.toIntOrNull() ?: 2
            when (md) {
                2 -> {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // MATCH_ALL asks the package manager not to filter the results, so the list is
                    // not limited to default handlers.
                    val installedApps = activity.packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_ALL
                    )
                    var matchedRes: ResolveInfo? = null
                    // Takes the first resolving activity whose package is not this app, so the URL
                    // is not routed back into the app itself. If every match belongs to this app,
                    // or nothing matches, the method returns false.
                    for (res in installedApps) {
                        if (res.activityInfo.packageName != activity.packageName) {
                            matchedRes = res
                            break
                        }
                    }
                    if (matchedRes != null) {
                        // setPackage limits resolution to the chosen app's package, so other apps
                        // that also match the URI are not considered.
                        intent.setPackage(matchedRes.activityInfo.packageName)
                        activity.startActivityWithOptions(intent, overridePushRight = true)
                    } else return false
                }

                1 -> showMessage(activity, url)
                else -> return false
            }
            true
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }

    /**
     * Requires "acnm" as a JSON string naming the hybrid activity. A parse exception, or a missing
     * or non-string value, returns false before any intent is built. The whole extraData is passed
     * as the current page and pwaExtras as extra data, with help id 0.
     */
    fun handleHybridPage(activity: Activity, actionModel: ActionModel): Boolean {
        val activityName = try {
            val extraData = Json.parseMap(actionModel.extraData)
            extraData?.get("acnm") as? String
        } catch (ignored: Exception) {
            return false
        } ?: return false
        val hybridIntent = HybridFragment.HybridArgsBuilder()
            .setHelpId(0)
            .setPageTitle(actionModel.title)
            .setActivityName(activityName)
            .setCurrentPage(actionModel.extraData)
            .setExtraData(actionModel.pwaExtras)
            .createIntent(activity)
        // Only actions coming from a deep link, a QR deep link or a notification also carry the
        // raw extraData under "add". Actions from other sources, such as the menu, do not.
        if (actionModel.source == SourceType.DEEP_LINK || actionModel.source == SourceType.QR_DEEP_LINK || actionModel.source == SourceType.NOTIFICATION) {
            hybridIntent.putExtra("add", actionModel.extraData)
        }
        // The loading color is set from the action's category color before the activity starts.
        // handleServiceAction does the same in its shared tail.
        loadingColorService.setColor(actionModel.categoryColor)
        // NEW_TASK with CLEAR_TOP reuses an existing instance of the target if one is on the
        // stack, and clears the activities above it.
        hybridIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivityWithOptions(hybridIntent, overridePushRight = true)
        return true
    }

    /**
     * Returns true whenever the URL is not blank, whichever way it is shown. Inside
     * IntentUriHandler or PushNotificationHandlerActivity it opens the in-app page. In any other
     * activity it goes to the browser launcher through showMessage. A blank or missing URL returns
     * false.
     */
    fun handleInAppUrl(activity: Activity, actionModel: ActionModel): Boolean {
        val inAppUrl = getInAppUrl(actionModel)
        if (inAppUrl.isNotEmpty() && !inAppUrl.isBlank()) {
            if (activity is IntentUriHandler || activity is PushNotificationHandlerActivity) {
                openInAppPage(activity, inAppUrl, actionModel.title)
            } else {
                showMessage(activity, inAppUrl)
            }
            return true
        }
        return false
    }

    /**
     * Tries three strategies in order and stops at the first that reports success: a registered
     * handler by actionId, the drawer manager by drawerId, then the menuId switch. An action with
     * a registered actionId therefore never reaches the menuId switch, even if it also has a
     * menuId.
     */
    fun handleRoutedAction(activity: Activity, actionModel: ActionModel): Boolean {
        if (handleCustomHandler(activity, actionModel)) {
            return true
        }
        if (handleBridgeAction(activity, actionModel)) {
            return true
        }
        return handleServiceAction(activity, actionModel)
    }

    /**
     * Succeeds only when actionId is set and HandlerRegistry has a handler for it. That handler
     * then navigates on its own using appNavigation, and true is returned without checking the
     * outcome.
     */
    fun handleCustomHandler(activity: Activity, actionModel: ActionModel): Boolean {
        if (actionModel.actionId == null) return false
        val id = actionModel.actionId!!
        val handler = HandlerRegistry.getHandler(id) ?: return false
        val extra = Bundle()
        extra.putString("bundle_extra_data", actionModel.extraData)
        handler.navigate(actionModel, activity, appNavigation)
        return true
    }

    /**
     * Each menuId case builds an Intent and sets openIntent, and one shared tail after the switch
     * starts it. The return value is openIntent, so a null or unknown menuId returns false and
     * callers see the action as unhandled. Case 8 returns directly and skips the tail.
     */
    fun handleServiceAction(activity: Activity, actionModel: ActionModel): Boolean {
        var openIntent = false
        var intent: Intent? = null
        if (actionModel.menuId == null) return false
        when (actionModel.menuId) {
            1 -> {
                val balanceRequest = BalanceRequest()
                intent = Intent(activity, appNavigation.resolveClass(-1000))
                intent.putExtra("source_type", actionModel.source)
                balanceRequest.sourceType = actionModel.source
                balanceRequest.putIntoIntent(intent)
                openIntent = true
            }

            // Menu 84 opens the same resolved class, -1010, with the same "wallet_page_type" of
            // "transfer" as section 2 of menu 30.
            84 -> {
                val transferRequest =
                    WalletTransferRequest()
                intent = Intent(activity, appNavigation.resolveClass(-1010))
                intent.putExtra("wallet_page_type", "transfer")
                intent.putExtra("source_type", actionModel.source)
                transferRequest.sourceType = actionModel.source
                transferRequest.putIntoIntent(intent)
                openIntent = true
            }

            2 -> {
                val chargeData = Json.parseMap(actionModel.extraData)
                if (chargeData != null) {
                    // "dep" becomes the depth, which goes both to the request and to the
                    // "keyExtraDepth" extra. "3" gives 3, a non-digit value such as "x" or "-2"
                    // gives 1, and a missing key also gives 1.
                    val chargeDepth = chargeData["dep"]?.toString()?.let {
                        if (it.matches("\\d+".toRegex())) it.toInt() else 1
                    } ?: 1
                    intent = Intent(activity, DorraToActivity::class.java)
                    intent.putExtra("source_type", actionModel.source)
                    val chargeRequest = ChargeRequest()
                    chargeRequest.sourceType = actionModel.source
                    intent.putExtra("source_type", actionModel.source)
                    // The mobile number from "mb" is applied only when the source is not the user,
                    // and only when it is all digits.
                    if (actionModel.source?.sourceTypeIsNotUser() == true) {
                        val mobileNumber = chargeData["mb"]?.toString()
                        if (mobileNumber != null && mobileNumber.matches("\\d+".toRegex())) {
                            chargeRequest.mobileNumber = mobileNumber
                            intent.putExtra("keyExtraMobileNumber", chargeRequest.mobileNumber)
                        }
                    }
                    // A numeric "op" looks up the operator and passes its code as an extra. A
                    // missing "op" sets MobileOperators.none with no extra. A present but
                    // non-numeric "op" leaves the request's operator unchanged and adds no extra.
                    val opCode = chargeData["op"]?.toString()
                    if (opCode != null) {
                        if (opCode.matches("\\d+".toRegex())) {
                            chargeRequest.mobileOperator = mobileOperatorService.findById(opCode.toInt())
                            intent.putExtra("keyExtraOperatorCode", opCode.toInt())
                        }
                    } else {
                        chargeRequest.mobileOperator = MobileOperators.none
                    }
                    val amount = chargeData["am"]?.toString()
                    if (amount != null && amount.matches("\\d+".toRegex())) {
                        chargeRequest.amount = amount.toLong()
                        intent.putExtra("keyExtraAmount", amount.toLong())
                    }
                    // The charge type accepts all-digit strings or exactly "-1", since the digit
                    // pattern alone rejects a minus sign. A missing "cht" defaults to instance 1
                    // without an extra, and any other value leaves the type unset.
                    val chargeType = chargeData["cht"]?.toString()
                    if (chargeType != null) {
                        if (chargeType.matches("\\d+".toRegex()) || chargeType == "-1") {
                            chargeRequest.chargeType = MobileChargeType.getInstance(chargeType.toInt())
                            intent.putExtra("keyExtraChargeType", chargeType.toInt())
                        }
                    } else {
                        chargeRequest.chargeType = MobileChargeType.getInstance(1)
                    }
                    // Depth is set before putIntoIntent, so the request writes itself into the
                    // intent only after all of its fields are filled.
                    chargeRequest.setDeepLinkDepth(chargeDepth)
                    intent.putExtra("keyExtraDepth", chargeDepth)
                    chargeRequest.putIntoIntent(intent)
                }
                openIntent = true
            }

            3 -> {
                // Both "sec" and "dep" default to 1 when missing or not all digits. "sec" becomes
                // the "section" extra, and section 1 is the only one that gets a request object.
                val extraData2 = Json.parseMap(actionModel.extraData)
                if (extraData2 != null) {
                    val section = when (extraData2["sec"]) {
                        null -> 1
                        else -> {
                            if (extraData2["sec"]!!.toString().matches("\\d+".toRegex()))
                                extraData2["sec"].toString().toInt()
                            else
                                1
                        }
                    }

                    val depth = when (extraData2["dep"]) {
                        null -> 1
                        else -> if (extraData2["dep"]!!.toString().matches("\\d+".toRegex())) {
                            extraData2["dep"].toString().toInt()
                        } else {
                            1
                        }
                    }


                    // Only designVersion equal to the Int 1 selects PurchaseInternetActivity. A
                    // missing or different value opens GalraDorActivity.
                    if (extraData2["designVersion"] == 1) {
                        intent = Intent(activity, PurchaseInternetActivity::class.java)
                    } else {
                        intent = Intent(activity, GalraDorActivity::class.java)
                    }
                    intent.putExtra("source_type", actionModel?.source)
                    intent.putExtra("section", section)
                    intent.putExtra("keyExtraDepth", depth)
                    // Only section 1 fills a Package3GRequest. For any other section the activity
                    // gets just "section", "keyExtraDepth" and "source_type".
                    when (section) {
                        1 -> {
                            val request3g = Package3GRequest()
                            request3g.sourceType = actionModel?.source
                            if (extraData2["mb"] != null && extraData2["mb"]!!.toString()
                                    .matches("\\d+".toRegex())
                            ) {
                                request3g.mobileNumber = extraData2["mb"].toString()
                                intent.putExtra("keyExtraMobileNumber", request3g.mobileNumber)
                            }
                            val opCode = extraData2["op"]?.toString()
                            if (opCode != null) {
                                if (opCode.matches("\\d+".toRegex())) {
                                    request3g.mobileOperator = mobileOperatorService.findById(opCode.toInt())
                                }
                            } else {
                                request3g.mobileOperator = MobileOperators.none
                            }
                            // In section 1, keyExtraOperatorCode is always written from whatever
                            // operator the request holds. That is the looked-up operator for a
                            // numeric "op", none for a missing "op", and the request's own value
                            // otherwise.
                            intent.putExtra("keyExtraOperatorCode", request3g.mobileOperator.code)
                            request3g.deepLinkDepth = depth
                            request3g.putIntoIntent(intent)
                        }
                    }
                }
                openIntent = true
            }


            28 -> {
                intent = Intent(activity, BillPaymentPanelActivity::class.java)
                intent.putExtra("source_type", actionModel.source)
                // Here "sec" and "dep" use toIntOrNull instead of the digit pattern, so a signed
                // value such as "-2" is accepted as -2. Such a section matches neither branch, and
                // the intent then carries only "section" and "source_type".
                val extraData4 = Json.parseMap(actionModel.extraData)
                if (extraData4 != null) {
                    val section4 = extraData4["sec"]?.toString()?.toIntOrNull() ?: 1
                    val intDep =
                        extraData4["dep"]?.toString()?.toIntOrNull() ?: 1
                    intent.putExtra("section", section4)
                    when (section4) {
                        1 -> {
                            val billPaymentRequest1 = ServiceBillRequest()
                            billPaymentRequest1.sourceType = actionModel.source
                            billPaymentRequest1.setDeepLinkDepth(intDep)
                            // Bill and payment ids stay as strings and are set only when all
                            // digits, which also keeps any leading zeros.
                            if (extraData4["bid"] != null && extraData4["bid"]!!.toString()
                                    .matches("\\d+".toRegex())
                            ) {
                                billPaymentRequest1.billId = extraData4["bid"].toString()
                            }
                            if (extraData4["pid"] != null && extraData4["pid"]!!.toString()
                                    .matches("\\d+".toRegex())
                            ) {
                                billPaymentRequest1.paymentId = extraData4["pid"].toString()
                            }
                            billPaymentRequest1.putIntoIntent(intent)
                        }

                        2 -> {
                            val mobileBillRequest1 = MobilePhoneBillPaymentRequest()
                            mobileBillRequest1.sourceType = actionModel.source
                            mobileBillRequest1.deepLinkDepth = intDep
                            val mb = extraData4["mb"]
                            if (mb != null) {
                                val mobileNumber = mb.toString()
                                if (mobileNumber.matches("\\d+".toRegex())) {
                                    mobileBillRequest1.mobileNumber = mobileNumber
                                }
                            }
                            val op = extraData4["op"]
                            if (op != null) {
                                val opCode = op.toString()
                                if (opCode.matches("\\d+".toRegex())) {
                                    mobileBillRequest1.mobileOperator =
                                        mobileOperatorService.findById(opCode.toInt())
                                }
                            }

                            // "btyp" is applied only when it is all digits. Any other value leaves
                            // the bill type unset on the request.
                            val btyp = extraData4["btyp"]
                            if (btyp != null) {
                                val billType = btyp.toString()
                                if (billType.matches("\\d+".toRegex())) {
                                    mobileBillRequest1.billType =
                                        MobileBillType.getInstance(billType.toInt())
                                }
                            }

                            mobileBillRequest1.putIntoIntent(intent)
                        }
                    }
                }
                openIntent = true
            }

            // Always opens section 2, the mobile phone bill flow of menu 28, applying the same
            // "dep", "mb", "op" and "btyp" rules. The "section" extra is added only when extraData
            // parses.
            4 -> {
                intent = Intent(activity, BillPaymentPanelActivity::class.java)
                intent.putExtra("source_type", actionModel.source)
                val extraData7 = Json.parseMap(actionModel.extraData)
                if (extraData7 != null) {
                    intent.putExtra("section", 2)
                    // page of depth
                    val depth7 = extraData7["dep"]?.toString()?.toIntOrNull() ?: 1
                    val billPaymentRequest2 = MobilePhoneBillPaymentRequest()
                    billPaymentRequest2.sourceType = actionModel.source
                    billPaymentRequest2.deepLinkDepth = depth7
                    if (extraData7["mb"] != null && extraData7["mb"]!!.toString()
                            .matches("\\d+".toRegex())
                    ) {
                        billPaymentRequest2.mobileNumber = extraData7["mb"].toString()
                    }
                    if (extraData7["op"] != null && extraData7["op"]!!.toString()
                            .matches("\\d+".toRegex())
                    ) {
                        billPaymentRequest2.mobileOperator = mobileOperatorService.findById(
                            extraData7["op"].toString().toInt()
                        )
                    }
                    if (extraData7["btyp"] != null && extraData7["btyp"]!!.toString()
                            .matches("\\d+".toRegex())
                    ) {
                        billPaymentRequest2.billType = MobileBillType.getInstance(
                            extraData7["btyp"].toString().toInt()
                        )
                    }
                    billPaymentRequest2.putIntoIntent(intent)
                }
                openIntent = true
            }

            8 -> {
                // Delegates fully to handleQrAction and returns its result, so the shared tail
                // below does not run for this case, including the loading color.
                return handleQrAction(activity, actionModel)
            }

            30 -> {
                val extraData8 = Json.parseMap(actionModel.extraData)
                if (extraData8 != null) {
                    // "sec" defaults to 0 here rather than 1. Sections 1 to 4 pick specific
                    // resolved classes, and any other number, for example "7", falls to the else
                    // branch with -1008.
                    val pageOfWallet = when (extraData8["sec"]) {
                        null -> 0
                        else -> {
                            if (extraData8["sec"]!!.toString().matches("\\d+".toRegex()))
                                extraData8["sec"].toString().toInt()
                            else
                                0
                        }
                    }
                    when (pageOfWallet) {
                        1 -> {
                            intent = Intent(activity, appNavigation.resolveClass(-1009))
                            intent.putExtra("wallet_page_type", "charge")
                            intent.putExtra("source_type", actionModel.source)
                            val request = ChargeWalletRequest()
                            // The charge amount is read only for section 1, and only as all-digit
                            // text, stored as a Long.
                            if (extraData8["am"] != null && extraData8["am"].toString()
                                    .matches("\\d+".toRegex())
                            ) {
                                request.amount = extraData8["am"].toString().toLong()
                            }
                            request.sourceType = actionModel.source
                            request.putIntoIntent(intent)
                        }

                        2 -> {
                            intent = Intent(activity, appNavigation.resolveClass(-1010))
                            intent.putExtra("wallet_page_type", "transfer")
                            intent.putExtra("source_type", actionModel.source)
                            val request = WalletTransferRequest()
                            request.sourceType = actionModel.source
                            request.putIntoIntent(intent)
                        }

                        3 -> {
                            intent = Intent(activity, appNavigation.resolveClass(-1011))
                            intent.putExtra("wallet_page_type", "cash_out")
                            intent.putExtra("source_type", actionModel.source)

                        }

                        4 -> {
                            intent = Intent(activity, appNavigation.resolveClass(-1012))
                            intent.putExtra("source_type", actionModel.source)
                        }

                        else -> {
                            intent = Intent(activity, appNavigation.resolveClass(-1008))
                            intent.putExtra("source_type", actionModel.source)
                        }
                    }
                }
                openIntent = true
            }

            11 -> {
                // Fills a CardTransferRequest from "dc", "am" and "desc". Each disabled flag is
                // read only when its value passed the digit check, so "dcfd" without a valid "dc"
                // is ignored, and likewise "amfd" without a valid "am".
                intent = Intent(activity, CardTransferInquiryActivity::class.java)
                intent.putExtra("source_type", actionModel.source)
                val cardActionModel = Json.parseMap(actionModel.extraData)
                if (cardActionModel != null) {
                    val transferRequest = CardTransferRequest()
                    transferRequest.sourceType = actionModel.source
                    val destinationCard = cardActionModel["dc"]
                    if (destinationCard != null) {
                        val destinationCardString = destinationCard.toString()
                        if (destinationCardString.matches("\\d+".toRegex())) {
                            transferRequest.destinationCard = CardProfile(destinationCard.toString())
                            val destinationCardFieldDisabled = cardActionModel["dcfd"]
                            if (destinationCardFieldDisabled != null) {
                                val boolString = destinationCardFieldDisabled.toString()
                                // toBoolean is true only for "true" in any letter case. Anything
                                // else, such as "1" or "yes", gives false.
                                transferRequest.isDestinationCardFieldDisabled =
                                    boolString.toBoolean()
                            }
                        }
                    }

                    val amount = cardActionModel["am"]
                    if (amount != null) {
                        val amountString = amount.toString()
                        if (amountString.matches("\\d+".toRegex())) {
                            transferRequest.amount = amountString.toLong()
                            val amountFieldDisabled = cardActionModel["amfd"]
                            if (amountFieldDisabled != null) {
                                val boolString = amountFieldDisabled.toString()
                                transferRequest.amountFieldDisabled = boolString.toBoolean()

                            }
                        }
                    }

                    val description = cardActionModel["desc"]
                    if (description != null) {
                        // "desc" accepts any value and is converted with toString, without
                        // validation.
                        transferRequest.briefDescription = description.toString()
                    }
                    transferRequest.putIntoIntent(intent)
                }
                openIntent = true
            }

            7 -> {
                // Same service bill setup as menu 28 section 1, but the section is fixed at 1.
                // Both the section and the request are added only when extraData parses.
                intent = Intent(activity, BillPaymentPanelActivity::class.java)
                intent.putExtra("source_type", actionModel.source)
                val serviceBillData = Json.parseMap(actionModel.extraData)
                if (serviceBillData != null) {
                    intent.putExtra("section", 1)
                    val serviceBillDepth = serviceBillData["dep"]?.toString()?.toIntOrNull() ?: 1
                    val serviceBillRequest = ServiceBillRequest()
                    serviceBillRequest.sourceType = actionModel.source
                    serviceBillRequest.setDeepLinkDepth(serviceBillDepth)
                    if (serviceBillData["bid"] != null && serviceBillData["bid"]!!.toString()
                            .matches("\\d+".toRegex())
                    ) {
                        serviceBillRequest.billId = serviceBillData["bid"].toString()
                    }
                    if (serviceBillData["pid"] != null && serviceBillData["pid"]!!.toString()
                            .matches("\\d+".toRegex())
                    ) {
                        serviceBillRequest.paymentId = serviceBillData["pid"].toString()
                    }
                    serviceBillRequest.putIntoIntent(intent)
                }
                openIntent = true
            }

            151 -> {
                // The intent comes ready-made from digitalSignatureService. This case adds no
                // source_type of its own, only the extras added by the shared tail.
                intent = digitalSignatureService.createIntent()
                openIntent = true
            }

            // Unlike handleHybridPage, this hybrid intent has a fixed activity name and a title
            // taken from a string resource, with no current page or extra data from the action.
            512 -> {
                //open olympic in hybrid
                intent = HybridFragment.HybridArgsBuilder()
                    .setHelpId(0)
                    .setPageTitle(activity.getString(StringResourceIds.ap_auto_charge_title))
                    .setActivityName("Olympic")
                    .createIntent(activity)
                openIntent = true

            }

            608 -> {
                // Menus 608 and 2000 start their targets with no extras beyond those added by the
                // shared tail.
                intent = Intent(activity, BillActivity::class.java)
                openIntent = true
            }

            2000 -> {
                intent = Intent(activity, appNavigation.resolveClass(-1019))
                openIntent = true
            }

            // "sec" defaults to 0. "mob" and "am" pass through only as all-digit text, with "am"
            // stored as a Long. "iame" is true only when its lowercased text is "true".
            // source_type is added even when extraData does not parse.
            2001 -> {
                intent = Intent(activity, appNavigation.resolveClass(-1020))
                val extraDataInternet2001 = Json.parseMap(actionModel.extraData)
                if (extraDataInternet2001 != null) {
                    val section2001Type = if (extraDataInternet2001["sec"] != null && extraDataInternet2001["sec"].toString().matches("\\d+".toRegex())) {
                        extraDataInternet2001["sec"].toString().toInt()
                    } else {
                        0
                    }
                    intent.putExtra("sec", section2001Type)
                    if (extraDataInternet2001["mob"] != null && extraDataInternet2001["mob"].toString()
                            .matches("\\d+".toRegex())
                    ) {
                        intent.putExtra(
                            "mob",
                            extraDataInternet2001["mob"].toString().trim()
                        )
                    }

                    if (extraDataInternet2001["am"] != null && extraDataInternet2001["am"].toString()
                            .matches("\\d+".toRegex())
                    ) {
                        intent.putExtra("am", extraDataInternet2001["am"].toString().toLong())
                    }
                    if (extraDataInternet2001["iame"] != null) {
                        val isEnabled = extraDataInternet2001["iame"].toString()
                            .lowercase(Locale.ROOT) == "true"
                        intent.putExtra("iame", isEnabled)
                    }
                }
                intent.putExtra("source_type", actionModel.source)
                openIntent = true
            }

            232 -> {
                intent = Intent(activity, appNavigation.resolveClass(-1036))
                val sendFileData232 = Json.parseMap(actionModel.extraData)
                if (sendFileData232 != null) {
                    // scanId is added only for a non-blank "id", and the value is not checked
                    // further.
                    val idValue = sendFileData232.get("id")
                    if(idValue != null && !idValue.toString().isBlank()){
                        intent.putExtra("scanId", idValue.toString())
                    }

                }
                intent.putExtra("source_type", actionModel.source)
                openIntent = true
            }
        }
        // Shared tail for every case that set openIntent. It applies the flags, then the page
        // title for non-deep-link sources, then the loading color, then the launch. The null check
        // covers cases where the intent is created only after extraData parses.
        if (openIntent) {
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Deep-link actions never get "key_page_title" here. Actions from other sources pass
            // the action title when it is set.
            if (actionModel.source != SourceType.DEEP_LINK) {
                if (actionModel.title != null) {
                    intent?.putExtra("key_page_title", actionModel.title)
                }
            }
            loadingColorService.setColor(actionModel.categoryColor)
            if (intent != null) {
                activity.startActivityWithOptions(intent, overridePushRight = true)
            }
        }
        return openIntent
    }

    /**
     * Passes extraData and the title through untouched under "SPECIAL_MERCHANT" and
     * "SPECIAL_TITLE". Nothing is parsed here, so it returns true for any action.
     */
    fun handleSpecialMerchant(activity: Activity, actionModel: ActionModel): Boolean {
        val intent = Intent(activity, appNavigation.resolveClass(-1014))
        intent.putExtra("SPECIAL_MERCHANT", actionModel.extraData)
        intent.putExtra("SPECIAL_TITLE", actionModel.title)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivityWithOptions(intent, overridePushRight = true)
        return true
    }


    /**
     * The isOptionB flag chooses the path. When it is set, a sync id with three dot-separated
     * parts opens a category. Otherwise the action's menuId opens SubMenuActivity. A missing or
     * malformed sync id returns false, as does a null menuId or any exception thrown while opening
     * the sub menu, which is logged.
     */
    fun handleCategoryAction(activity: Activity, actionModel: ActionModel): Boolean {
        if (appearanceService.flags.isOptionB) {
            val syncId = getSyncId(actionModel)
            if (!isValidSyncId(syncId)) return false
            openCategory(activity, syncId)
            return true
        } else {
            try {
                if (actionModel.menuId == null) return false
                openSubMenu(activity, actionModel)
                return true
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
            return false
        }
    }

    /**
     * "sec" equal to 1 opens the user's own QR page. Any other value, including a missing or
     * non-digit "sec" that becomes 0, builds a TeleRequest instead. Any exception thrown along the
     * way returns false.
     */
    fun handleQrAction(activity: Activity, actionModel: ActionModel): Boolean {
        return try {
            var intent: Intent? = null
            val extraData5 = Json.parseMap(actionModel.extraData)
            if (extraData5 != null) {
                val page = extraData5["sec"]?.toString()?.run {
                    if (this.matches("\\d+".toRegex())) this.toInt() else 0
                } ?: 0

                if (page == 1) {
                    // The page class depends on WalletPreferences.qrStatus being exactly true;
                    // false or null picks -1017.
                    intent = if (WalletPreferences.qrStatus == true) {
                        Intent(activity, appNavigation.resolveClass(-1016))
                    } else {
                        Intent(activity, appNavigation.resolveClass(-1017))
                    }
                    intent.putExtra("qr_page_type", "my_qr")

                } else {
                    // These four values are used only when they are JSON strings. Any other type
                    // is read as null before being put into the request.
                    val destination = extraData5["cd"] as? String
                    val companyId = extraData5["co"] as? String
                    val pageId = extraData5["pi"] as? String
                    val token = extraData5["tk"] as? String
                    var amount: Long? = null
                    if (extraData5["am"] != null && extraData5["am"].toString()
                            .matches("\\d+".toRegex())
                    ) {
                        amount = extraData5["am"].toString().toLong()
                    }
                    intent = Intent(activity, appNavigation.resolveClass(-1015))
                    intent.putExtra("source_type", actionModel.source)
                    val teleRequest = TeleRequest()
                    teleRequest.sourceType = actionModel.source
                    teleRequest.merchantCode = StringUtils.toStringOrEmpty(destination)
                    teleRequest.amount = amount
                    teleRequest.paymentId = StringUtils.toStringOrEmpty(pageId)
                    teleRequest.token = StringUtils.toStringOrEmpty(token)
                    teleRequest.merchantCompanyId = companyId ?: ""
                    teleRequest.putIntoIntent(intent)
                }
            }
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // As in the shared tail of handleServiceAction, the title is added only for
            // non-deep-link sources. Unlike that tail, no loading color is set here.
            if (actionModel.source != SourceType.DEEP_LINK) {
                if (actionModel.title != null) {
                    if (intent != null) {
                        intent.putExtra("key_page_title", actionModel.title)
                    }
                }
            }
            if (intent != null) {
                activity.startActivityWithOptions(intent, overridePushRight = true)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns false when drawerId is null. Otherwise the drawer manager decides, receiving the raw
     * extraData and source, and its result is returned unchanged.
     */
    fun handleBridgeAction(activity: Activity, actionModel: ActionModel): Boolean {
        if (actionModel.drawerId == null) return false
        return drawerManager.handleAction(
            actionModel.drawerId,
            activity,
            actionModel.extraData,
            actionModel.source
        )
    }

    fun isValidSyncId(syncId: String): Boolean {
        return syncId.isNotEmpty() && syncId.split(".").size == 3
    }

    /**
     * Inside DashboardActivity the category is shown in place, without starting a new activity.
     * Elsewhere the -1001 class is started with NEW_TASK and CLEAR_TASK, which clears the task it
     * joins before it starts.
     */
    fun openCategory(activity: Activity, syncId: String?) {
        if (activity is DashboardActivity) {
            activity.showFragment(syncId)
        } else {
            val intent = Intent(activity, appNavigation.resolveClass(-1001))
            intent.putExtra("extra_category_sync_id", syncId)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivityWithOptions(intent, overridePushRight = true)
        }
    }

    /**
     * Uses the same -1001 class and task flags as openCategory, but passes an in-app URL and title
     * instead of a sync id. That activity therefore receives one of the two extras, depending on
     * the caller.
     */
    fun openInAppPage(context: Activity, inAppUrl: String, title: String?) {
        val intent = Intent(context, appNavigation.resolveClass(-1001))
        intent.putExtra("extra_in_app_url", inAppUrl)
        intent.putExtra("key_page_title", title)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivityWithOptions(intent, overridePushRight = true)
    }

    /**
     * Passes the menu id, the title and the whole menu JSON from menuManager. "source_type" is
     * always DEEP_LINK here, whatever the action's actual source. The opened menu is logged to
     * analytics after the launch call.
     */
    fun openSubMenu(activity: Activity, actionModel: ActionModel) {
        val intent = Intent(activity, SubMenuActivity::class.java)
        intent.putExtra(SubMenuActivity.KEY_ID, actionModel.menuId)
        intent.putExtra(SubMenuActivity.KEY_TITLE, actionModel.title)
        intent.putExtra(SubMenuActivity.KEY_MENU_JSON, menuManager.json)
        intent.putExtra("source_type", SourceType.DEEP_LINK)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivityWithOptions(intent, overridePushRight = true)
        AnalyticsEvents.logMenuOpened(actionModel.menuId)
    }

    /**
     * Opens the URL through BrowserLauncher, using a dark theme when the theme is high contrast.
     * It is reached from openExternalUrl mode 1, and from handleInAppUrl when the activity is not
     * one of its two handler types.
     */
    fun showMessage(activity: Activity, url: String) {
        BrowserLauncher.BrowserLauncherBuilder(activity)
            .setUrl(url)
            .setDarkTheme(themeManager.isHighContrast)
            .build()
            .openUrl()
    }

    companion object
}
