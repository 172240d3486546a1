package app.service

/**
 * Each object is identified by the whole (type, subType, varType) triple, so two objects may share
 * a type. Dashboard and DashboardOld differ only by subType, and AllServices and Categories only
 * by varType.
 */
sealed class Service2(val type: String, val subType: String, val varType: String) {
    data object Payment : Service2("201", "1", "1")
    data object Dashboard : Service2("204", "2", "1")
    data object DashboardOld : Service2("204", "1", "1")
    data object AllServices : Service2("204", "2", "10")
    data object Categories : Service2("204", "2", "20")

    data object UpdateStatus : Service2("210", "1", "1")
    data object Telepardaz : Service2("218", "1", "1")
    data object CardTransfer : Service2("206", "1", "1")
    data object PinVerification : Service2("220","1", "1")
    data object BillOld : Service2("221","1", "1")
    data object TakePictureGuide : Service2("222", "1", "1")
    data object DigitalSignatureRules : Service2("223","1", "1")
    data object Wallet : Service2("224", "1", "1")
    data object CustomerSupport : Service2("226", "1", "1")
    data object ReceiptBanner : Service2("227", "1", "1")
    data object CalendarOccasions : Service2("241", "1", "1")
    data object PrivacyPolicy : Service2("242", "1", "1")
    data object PasswordRules : Service2("243", "1", "1")
    data object HybridTimeout : Service2("244", "1", "1")
    data object OtpMessage : Service2("251","1", "1")
    data object MobileOperators : Service2("253", "1", "1")
    data object DigitalSignatureInvoice : Service2("254","1", "1")
    data object VelvaTro : Service2("255", "1", "1")
    data object Obmemex : Service2("260", "1", "1")
    data object Balance : Service2("213", "1", "1")

    data object DynamicProxy : Service2("270","1", "1")

    // The traffic plan form's settings (TrafficPlanSyncModel); its triple is not in the tree: taken
    // as the purchase's op code 225, which the numbers above leave out.
    data object TrafficPlan : Service2("225", "1", "1")

    // The older insurance pages' strings with their plans (InsuranceString); its triple is not in the
    // tree either: taken as 230, a type the numbers above leave free.
    data object InsuranceStrings : Service2("230", "1", "1")

    // The guild fire insurance data (GuildInsuranceData: guilds, ownerships, plans, coverages); its
    // triple is not in the tree either: taken as 231, next to the insurance strings.
    data object GuildInsurance : Service2("231", "1", "1")

    // The travel insurance form's options (TravelInsuranceData: durations, visa types, countries);
    // its triple is not in the tree either: taken as 232, next to the guild insurance data.
    data object TravelInsurance : Service2("232", "1", "1")

    // The older direct-debit pages' settings (DirectDebitSelectPackage: periods, thresholds, banks,
    // page texts); its triple is not in the tree: taken as the contract creation's op code 400, as
    // TrafficPlan above.
    data object DirectDebit : Service2("400", "1", "1")

    // The train pages' settings (ticket kinds, most passengers, the search page's note); its triple
    // is not in the tree: taken as the train list's op code 380, as TrafficPlan above.
    data object Train : Service2("380", "1", "1")

    // Named by the sync checkers; their (type, subType, varType) are not in the tree.
    data object Card : Service2("", "", "")
    data object Iban : Service2("", "", "")
    data object SyncData : Service2("", "", "")
    data object CardBinding : Service2("", "", "")

    /**
     * Built for triples with no object. Being a data class, two instances with the same values are
     * equal.
     */
    data class DynamicZendeVik(val _type: String, val _subType: String, val _varType: String) :
        Service2(_type, _subType, _varType)

    companion object {
        // An object missing from this list is never returned by resolve; its triple comes back as
        // a DynamicZendeVik instead.
        private fun catalogue(): List<Service2> = listOf( Payment,
        DashboardOld,
        Dashboard,
        AllServices,
        Categories,
        CardTransfer,
        UpdateStatus,
        Balance,
        Telepardaz,
        PinVerification,
        BillOld,
        TakePictureGuide,
        DigitalSignatureRules,
        Wallet,
        CustomerSupport,
        ReceiptBanner,
        CalendarOccasions,
        PrivacyPolicy,
        PasswordRules,
        HybridTimeout,
        OtpMessage,
        MobileOperators,
        DigitalSignatureInvoice,
        VelvaTro,
        Obmemex,
        DynamicProxy,
        TrafficPlan,
        InsuranceStrings,
        GuildInsurance,
        TravelInsurance,
        DirectDebit,
        Train,
        )

        // Map امن مخصوص Service2 و فقط یک‌بار ساخته شود
        private val lazyLookup: Lazy<Map<Triple<String, String, String>, Service2>> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                val src = catalogue()
                // Sized so the entries fit without rehashing: 30 entries give 30 / 0.75 + 1 =
                // 41.
                val initial = ((src.count() / 0.75f) + 1).toInt().coerceAtLeast(16)
                LinkedHashMap<Triple<String, String, String>, Service2>(initial).apply {
                    for (item in src) {
                        // If two objects had the same triple, the later one would replace the
                        // earlier in the map.
                        put(Triple(item.type, item.subType, item.varType), item)
                    }
                }
            }

        // دسترسی O(1)
        val lookup: Map<Triple<String, String, String>, Service2>
            get() = lazyLookup.value

        // Unknown combinations fall back to a DynamicZendeVik carrying the given values
        fun resolve(type: String, subType: String, varType: String): Service2 =
            lookup[Triple(type, subType, varType)] ?: DynamicZendeVik(type, subType, varType)
    }
}
