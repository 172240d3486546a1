/*
 * Defines every kind of server request as a singleton. Each one carries a numeric code, two
 * boolean flags and a Route2 category. Each data object passes its values to the sealed base
 * constructor once. Callers either name an object directly or turn a number back into an object
 * through the companion's fromCode. That reverse lookup reads one shared map, built on first use
 * from an explicit list rather than from the declarations, so an object declared but left out of
 * the list can only be reached by name. Codes are not unique here: -1 and 1620 each belong to more
 * than one object.
 */
package api.request

/**
 * Arguments that an entry leaves out take the defaults here: authRequired true, signatureRequired
 * false and category Route2.DefaultRoute. So ActiveByUssd(code = 112) ends up required-auth,
 * unsigned and on the default route, while InquiryBalance overrides the first two. Each subtype in
 * this file is a data object. It is a single instance whose equals matches only itself, and whose
 * toString prints its own name.
 */
sealed class RequestType(
    val code: Int,
    val authRequired: Boolean = true,
    val signatureRequired: Boolean = false,
    val category: Route2 = Route2.DefaultRoute
) {

    /**
     * Holds only the code index. The map lives here so that every caller of fromCode or getCodeMap
     * shares one copy.
     */
    companion object {

        /**
         * Building on first use, not at class initialization, keeps the list from being assembled
         * while RequestType's own static setup is still running. At that point a nested object
         * reached from the list could still be uninitialised. SYNCHRONIZED runs buildByCodeMap at
         * most once, and makes concurrent first callers wait for that single result.
         */
        private val lazyByCode: Lazy<Map<Int, RequestType>> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { buildByCodeMap() }

        @JvmStatic
        fun fromCode(code: Int): RequestType = getCodeMap()[code] ?: Undefined

        /**
         * Returns the same cached map that fromCode reads. Whichever of the two methods runs first
         * triggers the build. The declared type is the read-only Map interface, and it holds
         * exactly one entry per distinct listed code.
         */
        fun getCodeMap(): Map<Int, RequestType> = lazyByCode.value

        // When two entries share a code, the later one in this list wins.
        private fun buildByCodeMap(): Map<Int, RequestType> {
            // associateBy keys each element by its code and keeps the last element seen for a
            // repeated key; that is how the rule above comes about. A newly declared request type
            // is found by fromCode only once it is also added to this list. Position in the list
            // matters only for codes that two objects share; declaration order further down never
            // does.
            return listOf(
                Undefined, GetAppStartInfo, GetAppearance, UpdateAppearance, SendFcmPushToken, GetPushList, ActiveByUssd,
                UpdateDeviceIdentifier, GetEncryptedMobile, ResendCardTranferToken, InquiryQr, GetSyncData,
                InquiryBalance, PurchasePinCharge, PurchaseDirectCharge, MobileBillPayment, OtherBillPayment,
                ObneTo, DradeTiaPackage, PhoneBillPayment, CardTransfer, WalletWithdrawCardActivation,
                WalletWithdraw, WalletTransfer, PayByCredit, CreditPayByCard, ChargeCredit, ChargeWallet,
                InquiryUnknownTransaction, SyncCards, SyncUssdCards, RemoveCardExpiration, SetPhoneAssignedCard,
                RemovePhoneAssignedCard, GetPhoneAssignedCard, InquiryMobileBill, InquiryObneTo,
                InquiryPhoneBill, GetWalletInfo, SetWalletPermission, GetWalletPermissionList, GetWalletStatements,
                GetWalletReport, WalletWithdrawInitInfo, InquiryDorraToProducts, Inquiry3GPackage,
                InquiryWalletTransfer, InquiryCardTransfer, SendWalletSignup, GetWalletSignupState,
                GetMicroPaymentMyReceives, SendBackup, ReceiveBackup, ApsanCredit,
                WalletWithdrawCardActivationZeroWage, CardToCardGetShaparakUrl, CardToCardInformCardRegisterDone,
                CardToCardGetShaparakReActiveCardsUrl, ShareCardAndMoneyRequest, GetDynamicPin, InquiryDirectDebit, DirectDebitTransactionList,
                DirectDebitContractList, DirectDebitContractListUpdate, DirectDebitCreateContractInquiry,
                DirectDebitCreateContract,
                GetRegistrationConfig, Enrichment, SendActivationCode, VerifyMobileNumber, Register, RefreshToken,
                UpdateToken, InquiryReverification, Reverification, PingByEnrichment, Logout, SetPassword,
                InitPasswordAuthSession, RequestSessionOtp, PasswordVerifyFactor, RequestAuthSession,
                VerifyPassword, ForgetPassword, GetWalletApCardInfo, GetAutoChargeButtonInfo, GetWalletBalanceList,
                GetPaymentExternalLink, DigitalSignatureV2PaymentStatus, DigitalSignatureV2VerifyEnrollment,
                GetWalletPointInfo, GetFavoriteIcons, SetFavoriteIcons, GetBanners, GetProfile, GetScore, SaveScore, InquiryScores,
                SmartPayment, DigitalSignatureV1Inquiry, DigitalSignatureV1RequestCert,
                DigitalSignatureV1InquiryCert, DigitalSignatureV1CertCanIssue, GetDorraToProducts,
                GetGalraDorProducts, ObmemexGetKycInfo, ObmemexGetCardInfo, ObmemexGetInitInfo,
                ObmemexInitSdk, ObmemexAppEnrollment, ObmemexEnrollmentInTsp, ObmemexCardEnrollment,
                ObmemexProvisionCardToken, ObmemexSendCardActivationCode, ObmemexDeliverCardActivationCode,
                ObmemexReplenishment, ObmemexChangePin, ObmemexDeleteToken, ObmemexDeleteAppFromTsp,
                ObmemexCardBackground, ObmemexQrPayment, ObmemexInquiryScanId, ObmemexStartInfo, LiveCheck,
                GetOrUpdateEncryptedMobile, AutoLogin, InquiryWithdrawLiraInfo, DigitalSignatureV1IssueCertificate,
                WithdrawInterest, PinVerification, DigitalSignatureV2Payment,
                SendFeedback, InquiryImei, GetBindedPlates, AddBindedPlates, RemoveBindedPlates, RequestForUploadFile, ReserveParkingInquiry, ReserveParkingHistory, PurchaseAdsl, PurchaseWimaxCharge, InquiryObneToMerchants, InquiryMortgageLoan, MortgageLoanPayment,
                DonateCharity, InsurancePayment, ThirdPartyInsurancePayment, InsurancePayRest,
                PurchaseTrafficPlan, ReserveParking, Turnover, InquiryAdsl, InquiryCharityMerchants,
                InquiryInsuranceCustomer, InquiryThirdPartyInsurance, InquiryThirdPartyInsurancePaymentStatus,
                ReserveTrafficPlan, PurchaseTrainTicket, TradeMyAccountDepositMoney, PurchaseFlightTicket,
                PurchaseInterFlightTicket, PurchaseBusTicket, ViewTrainTicket, SendTrainPassengers, GetTrainList, LockTrain, SearchDomesticFlights, SearchInternationalFlights, InquiryNameByNationalCode,
                SendPasscodeRecoveryEmail, VerifyPasscodeAccessCode,
                GetBillCategories, GetMyPaidBills, InquiryBillInvoices, PayBillInvoice,
                GetTradeMainData, DeleteTradeOrder, GetTradeMyOrder, TradeAuthentication, TradeRegistration
            ).associateBy { it.code }
        }
    }


    /**
     * Stands in as the answer for any unknown code. It uses every default, so its flags read
     * authRequired true and signatureRequired false, on DefaultRoute.
     */
    data object Undefined : RequestType(code = -1)
    /**
     * This first block keeps all three defaults. Only the code differs between entries, and every
     * one of them is in the lookup list.
     */
    data object GetAppStartInfo : RequestType(code = 101)
    data object GetAppearance : RequestType(code = 102)
    data object UpdateAppearance : RequestType(code = 103)
    data object SendFcmPushToken : RequestType(code = 105)
    data object GetPushList : RequestType(code = 121)

    data object ActiveByUssd : RequestType(code = 112)
    data object UpdateDeviceIdentifier : RequestType(code = 114)
    /**
     * Passing authRequired = true repeats the default. What sets this entry apart is its
     * MetadataRoute category. GetOrUpdateEncryptedMobile (2057) is a separate code on the
     * authentication route.
     */
    data object GetEncryptedMobile : RequestType(code = 117, authRequired = true, category = Route2.MetadataRoute)
    /**
     * Turns authRequired off but leaves signatureRequired at false, so both flags are false for
     * this code.
     */
    data object ResendCardTranferToken : RequestType(code = 129, authRequired = false)

    data object InquiryQr : RequestType(code = 131)

    data object GetSyncData : RequestType(code = 140)
    /**
     * From here through ChargeWallet (201-245), the entries flip the default pair to authRequired
     * false and signatureRequired true. The one exception is WalletWithdrawCardActivation (224),
     * which drops auth without adding a signature. Routes vary per entry; the unset ones stay on
     * DefaultRoute.
     */
    data object InquiryBalance : RequestType(code = 201, authRequired = false, signatureRequired = true)
    data object PurchasePinCharge : RequestType(code = 202, authRequired = false, signatureRequired = true)
    data object PurchaseDirectCharge : RequestType(code = 203, authRequired = false, signatureRequired = true)
    data object MobileBillPayment : RequestType(code = 204, authRequired = false, signatureRequired = true)
    data object OtherBillPayment : RequestType(code = 205, authRequired = false, signatureRequired = true)
    /**
     * Same flag pair as its neighbours, but on MicroPaymentRoute. Its inquiry, InquiryObneTo
     * (303), shares that route yet keeps the default authRequired true and no signature.
     */
    data object ObneTo : RequestType(code = 209, authRequired = false, signatureRequired = true, category = Route2.MicroPaymentRoute)
    data object DradeTiaPackage : RequestType(code = 211, authRequired = false, signatureRequired = true)
    data object PhoneBillPayment : RequestType(code = 219, authRequired = false, signatureRequired = true)
    /**
     * CardTransferRoute is shared with InquiryCardTransfer (360), which keeps the default flags.
     * It is also shared with the card-to-card URL calls 660-662, which drop auth.
     */
    data object CardTransfer : RequestType(code = 220, authRequired = false, signatureRequired = true, category = Route2.CardTransferRoute)
    data object WalletWithdrawCardActivation : RequestType(code = 224, authRequired = false, category = Route2.MicroPaymentRoute)
    /**
     * The two wallet money movements sit on WalletRoute. Their inquiry, InquiryWalletTransfer
     * (336), instead uses FinancialRoute with auth off and no signature.
     */
    data object WalletWithdraw : RequestType(code = 238, authRequired = false, signatureRequired = true, category = Route2.WalletRoute)
    data object WalletTransfer : RequestType(code = 239, authRequired = false, signatureRequired = true, category = Route2.WalletRoute)
    data object PayByCredit : RequestType(code = 240, authRequired = false, signatureRequired = true)
    data object CreditPayByCard : RequestType(code = 241, authRequired = false, signatureRequired = true)
    data object ChargeCredit : RequestType(code = 242, authRequired = false, signatureRequired = true)
    data object ChargeWallet : RequestType(code = 245, authRequired = false, signatureRequired = true)

    /**
     * Codes 250-253 keep both flag defaults and differ from the default only in their
     * FinancialRoute category.
     */
    data object InquiryUnknownTransaction : RequestType(code = 250, category = Route2.FinancialRoute)


    data object SyncCards : RequestType(code = 251, category = Route2.FinancialRoute)
    data object SyncUssdCards : RequestType(code = 252, category = Route2.FinancialRoute)

    data object RemoveCardExpiration : RequestType(code = 253, category = Route2.FinancialRoute)

    /**
     * Even the read, GetPhoneAssignedCard (262), carries the signed pair (authRequired false,
     * signatureRequired true), just like the set and remove calls beside it.
     */
    data object SetPhoneAssignedCard : RequestType(code = 260, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)
    data object RemovePhoneAssignedCard : RequestType(code = 261, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)
    data object GetPhoneAssignedCard : RequestType(code = 262, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)

    /**
     * The bill inquiries 301 and 308 take the signed pair on FinancialRoute. The nearby 303 and
     * 304 entries keep authRequired true with no signature.
     */
    data object InquiryMobileBill : RequestType(code = 301, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)
    data object InquiryObneTo : RequestType(code = 303, category = Route2.MicroPaymentRoute)

    data object InquiryPhoneBill : RequestType(code = 308, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)

    /**
     * Codes 310-322 split between WalletRoute (314, 315, 318) and FinancialRoute. Of these, only
     * WalletWithdrawInitInfo (318) turns auth off and asks for a signature.
     */
    data object GetWalletInfo : RequestType(code = 310, category = Route2.FinancialRoute)
    data object SetWalletPermission : RequestType(code = 314, category = Route2.WalletRoute)
    data object GetWalletPermissionList : RequestType(code = 315, category = Route2.WalletRoute)
    data object GetWalletStatements : RequestType(code = 316, category = Route2.FinancialRoute)
    data object GetWalletReport : RequestType(code = 317, category = Route2.FinancialRoute)
    data object WalletWithdrawInitInfo : RequestType(code = 318, authRequired = false, signatureRequired = true, category = Route2.WalletRoute)
    data object InquiryDorraToProducts : RequestType(code = 320, category = Route2.FinancialRoute)
    data object Inquiry3GPackage : RequestType(code = 322, category = Route2.FinancialRoute)
    data object InquiryWalletTransfer : RequestType(code = 336, authRequired = false, category = Route2.FinancialRoute)
    data object InquiryCardTransfer : RequestType(code = 360, category = Route2.CardTransferRoute)

    /**
     * All three of 490-492 drop auth and sit on MicroPaymentRoute, with no signature.
     */
    data object SendWalletSignup : RequestType(code = 490, authRequired = false, category = Route2.MicroPaymentRoute)
    data object GetWalletSignupState : RequestType(code = 491, authRequired = false, category = Route2.MicroPaymentRoute)
    data object GetMicroPaymentMyReceives : RequestType(code = 492, authRequired = false, category = Route2.MicroPaymentRoute)
    /**
     * The backup pair 530/531 changes only the category to BackupRoute; both flags keep their
     * defaults.
     */
    data object SendBackup : RequestType(code = 530, category = Route2.BackupRoute)
    data object ReceiveBackup : RequestType(code = 531, category = Route2.BackupRoute)

    /**
     * Declaration order here is not numeric: 1510 precedes 1501, and 110 and 304 sit beside 1605.
     * Lookup by code is unaffected, since only the list order above matters. These two keep every
     * default, unlike DigitalSignatureV2Payment (8221), which is signed.
     */
    data object DigitalSignatureV2PaymentStatus : RequestType(code = 1510)
    data object DigitalSignatureV2VerifyEnrollment : RequestType(code = 1511)

    /**
     * Auth is off and the route is FinancialRoute, with no signature. The same pattern appears at
     * 1530, 1492 and 1473.
     */
    data object GetPaymentExternalLink : RequestType(code = 1501, authRequired = false, category = Route2.FinancialRoute)


    data object GetWalletPointInfo : RequestType(code = 1530, authRequired = false, category = Route2.FinancialRoute)


    /**
     * Codes 1550-1552 keep all defaults and are listed, so fromCode resolves each of them.
     */
    data object GetFavoriteIcons : RequestType(code = 1550)
    data object SetFavoriteIcons : RequestType(code = 1551)
    data object GetBanners : RequestType(code = 1552)


    /**
     * 1605 and 1606 keep every default. SaveScore and InquiryScores below reuse the low numbers
     * 110 and 304, which collide with no other object in this file.
     */
    data object GetProfile : RequestType(code = 1605)
    data object GetScore : RequestType(code = 1606)
    /**
     * The first app's shake-and-save page sends a full round of shakes for its score: the older op
     * table's SHAKE_AND_SAVE.
     */
    data object SaveScore : RequestType(code = 110)
    /** The older shake-to-score page's score inquiry: the older op table's INQUIRY_SCORES. */
    data object InquiryScores : RequestType(code = 304)

    /**
     * Keeps every default. Note that 1489 lies between the FinancialRoute entries 1473 and 1492
     * without sharing their route or flags.
     */
    data object GetAutoChargeButtonInfo : RequestType(code = 1489)

    data object GetWalletBalanceList : RequestType(code = 1492, authRequired = false, category = Route2.FinancialRoute)

    data object GetWalletApCardInfo : RequestType(code = 1473, authRequired = false, category = Route2.FinancialRoute)


    /**
     * Neither 1707 nor 1708 is in the lookup list. fromCode(1707) therefore returns Undefined, and
     * these objects can only be reached by name.
     */
    data object CheckInviteCode : RequestType(code = 1707)
    data object GetOrCreateInviteCode : RequestType(code = 1708)

    /**
     * GetDorraToProducts (1710) is a separate code from InquiryDorraToProducts (320). This one
     * keeps the default route; the inquiry uses FinancialRoute.
     */
    data object GetDorraToProducts : RequestType(code = 1710)
    data object GetGalraDorProducts : RequestType(code = 1711)
    /**
     * All eighteen entries from 1750 to 1846 keep every default, and every one of them is in the
     * lookup list. fromCode resolves each of their codes.
     */
    data object ObmemexGetKycInfo : RequestType(code = 1750)
    data object ObmemexGetCardInfo : RequestType(code = 1751)
    data object ObmemexGetInitInfo : RequestType(code = 1752)
    data object ObmemexInitSdk : RequestType(code = 1753)
    data object ObmemexAppEnrollment : RequestType(code = 1754)
    data object ObmemexEnrollmentInTsp : RequestType(code = 1755)
    data object ObmemexCardEnrollment : RequestType(code = 1756)
    data object ObmemexProvisionCardToken : RequestType(code = 1757)
    data object ObmemexSendCardActivationCode : RequestType(code = 1758)
    data object ObmemexDeliverCardActivationCode : RequestType(code = 1759)
    data object ObmemexReplenishment : RequestType(code = 1830)
    data object ObmemexChangePin : RequestType(code = 1840)
    data object ObmemexDeleteToken : RequestType(code = 1841)
    data object ObmemexDeleteAppFromTsp : RequestType(code = 1842)
    data object ObmemexCardBackground : RequestType(code = 1843)
    data object ObmemexQrPayment : RequestType(code = 1844)
    data object ObmemexInquiryScanId : RequestType(code = 1845)
    data object ObmemexStartInfo : RequestType(code = 1846)


    /**
     * The password-session codes 1060-1067 are declared out of order and keep all defaults,
     * staying on DefaultRoute. Their neighbours 1010-1019 and 1056 use AuthenticationRoute.
     */
    data object RequestSessionOtp : RequestType(code = 1062)
    data object InitPasswordAuthSession : RequestType(code = 1061)
    data object SetPassword : RequestType(code = 1060)
    /**
     * DynamicPinRoute with auth off. PinVerification (8208) shares the route and adds a signature,
     * and SmartPayment (1620) shares it unsigned.
     */
    data object GetDynamicPin : RequestType(code = 700, authRequired = false, category = Route2.DynamicPinRoute)
    /**
     * The four codes 1620-1623 are unsigned with auth off, on DigitalSignatureRoute. 1620 is also
     * SmartPayment's code; see that entry for which object the lookup returns.
     */
    data object DigitalSignatureV1Inquiry : RequestType(code = 1620, authRequired = false, category = Route2.DigitalSignatureRoute)
    data object DigitalSignatureV1RequestCert : RequestType(code = 1621, authRequired = false, category = Route2.DigitalSignatureRoute)
    data object DigitalSignatureV1InquiryCert : RequestType(code = 1622, authRequired = false, category = Route2.DigitalSignatureRoute)
    data object DigitalSignatureV1CertCanIssue : RequestType(code = 1623, authRequired = false, category = Route2.DigitalSignatureRoute)

    /**
     * Every direct-debit entry (400, 402-405 and 707) is on DirectDebitRoute with auth off and no
     * signature, and all six are listed.
     */
    data object InquiryDirectDebit : RequestType(code = 707, authRequired = false, category = Route2.DirectDebitRoute)
    /** The older direct-debit pages' transaction list (the older opcode table's DIRECT_DEBIT_TRANSACTION_LIST). */
    data object DirectDebitTransactionList : RequestType(code = 405, authRequired = false, category = Route2.DirectDebitRoute)
    /** The older direct-debit pages' other calls, by the older opcode table's codes (all on the direct-debit route). */
    data object DirectDebitCreateContract : RequestType(code = 400, authRequired = false, category = Route2.DirectDebitRoute)
    data object DirectDebitCreateContractInquiry : RequestType(code = 402, authRequired = false, category = Route2.DirectDebitRoute)
    data object DirectDebitContractList : RequestType(code = 403, authRequired = false, category = Route2.DirectDebitRoute)
    data object DirectDebitContractListUpdate : RequestType(code = 404, authRequired = false, category = Route2.DirectDebitRoute)

    /**
     * Auth off, no signature, FinancialRoute.
     */
    data object ShareCardAndMoneyRequest : RequestType(code = 693, authRequired = false, category = Route2.FinancialRoute)

    /**
     * 660-662 share CardTransferRoute with CardTransfer, but without its signature requirement.
     */
    data object CardToCardGetShaparakUrl : RequestType(code = 660, authRequired = false, category = Route2.CardTransferRoute)
    data object CardToCardInformCardRegisterDone : RequestType(code = 661, authRequired = false, category = Route2.CardTransferRoute)
    data object CardToCardGetShaparakReActiveCardsUrl : RequestType(code = 662, authRequired = false, category = Route2.CardTransferRoute)

    /**
     * Keeps every default despite its high code.
     */
    data object InquiryWithdrawLiraInfo : RequestType(code = 3027)

    /**
     * Signed pair on FinancialRoute, numbered apart from the 2xx payments that share these
     * settings.
     */
    data object WithdrawInterest : RequestType(code = 8030, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)

    /**
     * Codes 1010-1019 change only the route to AuthenticationRoute, so authRequired stays true and
     * there is no signature. Logout (1056), GetOrUpdateEncryptedMobile (2057) and AutoLogin (3011)
     * join this route.
     */
    data object GetRegistrationConfig : RequestType(code = 1010, category = Route2.AuthenticationRoute)
    data object Enrichment : RequestType(code = 1011, category = Route2.AuthenticationRoute)
    data object SendActivationCode : RequestType(code = 1012, category = Route2.AuthenticationRoute)
    data object VerifyMobileNumber : RequestType(code = 1013, category = Route2.AuthenticationRoute)

    data object Register : RequestType(code = 1014, category = Route2.AuthenticationRoute)
    data object RefreshToken : RequestType(code = 1015, category = Route2.AuthenticationRoute)
    data object UpdateToken : RequestType(code = 1016, category = Route2.AuthenticationRoute)
    data object InquiryReverification : RequestType(code = 1017, category = Route2.AuthenticationRoute)

    data object Reverification : RequestType(code = 1018, category = Route2.AuthenticationRoute)
    data object PingByEnrichment : RequestType(code = 1019, category = Route2.AuthenticationRoute)


    /**
     * 1064, 1066 and 1067 keep all defaults. 1063 is PasswordVerifyFactor further down, and no
     * object in this file uses 1065.
     */
    data object RequestAuthSession : RequestType(code = 1064)
    data object VerifyPassword : RequestType(code = 1066)
    data object ForgetPassword : RequestType(code = 1067)
    /** The other flavour's lock: mail an access code to the user's address, then check it. */
    data object SendPasscodeRecoveryEmail : RequestType(code = 1068, authRequired = false)
    /**
     * Auth off like the mail step before it; neither step is signed.
     */
    data object VerifyPasscodeAccessCode : RequestType(code = 1069, authRequired = false)
    // The other flavour's bill screens: its catalogue, the user's paid bills, an inquiry.
    data object GetBillCategories : RequestType(code = 1070)
    data object GetMyPaidBills : RequestType(code = 1071)
    data object InquiryBillInvoices : RequestType(code = 1072, category = Route2.FinancialRoute)
    /**
     * Only this payment step of the bill sequence switches to the signed pair. It stays on
     * DefaultRoute, unlike the FinancialRoute inquiry just above it.
     */
    data object PayBillInvoice : RequestType(code = 1073, authRequired = false, signatureRequired = true)

    /**
     * Same AuthenticationRoute as 1010-1019, with default flags.
     */
    data object Logout : RequestType(code = 1056, category = Route2.AuthenticationRoute)

    data object GetOrUpdateEncryptedMobile : RequestType(code = 2057, category = Route2.AuthenticationRoute)
    data object AutoLogin : RequestType(code = 3011, category = Route2.AuthenticationRoute)

    /**
     * The only entry on ApsanCreditRoute. Auth is off and there is no signature.
     */
    data object ApsanCredit : RequestType(code = 603, authRequired = false, category = Route2.ApsanCreditRoute)

    /**
     * Keeps every default, like its 1060-1067 neighbours.
     */
    data object PasswordVerifyFactor : RequestType(code = 1063)

    /**
     * Keeps every default.
     */
    data object LiveCheck : RequestType(code = 2055)

    /**
     * Auth off and signed, on DigitalSignatureRoute, alongside the 1620-1623 calls there, which
     * are unsigned.
     */
    data object DigitalSignatureV1IssueCertificate : RequestType(code = 8020, authRequired = false, signatureRequired = true, category = Route2.DigitalSignatureRoute)

    /**
     * Signed counterpart on DynamicPinRoute to GetDynamicPin (700).
     */
    data object PinVerification : RequestType(code = 8208, authRequired = false, signatureRequired = true, category = Route2.DynamicPinRoute)

    /**
     * Signed pair but no category override, so it stays on DefaultRoute, unlike the V1 signature
     * calls.
     */
    data object DigitalSignatureV2Payment : RequestType(code = 8221, authRequired = false, signatureRequired = true)

    /**
     * Shares 1620 with DigitalSignatureV1Inquiry. SmartPayment comes earlier in the lookup list,
     * so associateBy overwrites it: fromCode(1620) returns DigitalSignatureV1Inquiry, never this
     * object. This one is reachable only by name.
     */
    data object SmartPayment : RequestType(code = 1620, authRequired = false, category = Route2.DynamicPinRoute)

    /**
     * Named only by PaymentPresenter (isTransferRequest, bindServiceView). No request in this tree is
     * built with them and their server codes are not known here, so they carry Undefined's -1 and
     * stay out of the fromCode list (fromCode(-1) is still Undefined).
     */
    data object OtherCardTransfer : RequestType(code = -1)
    /**
     * Sharing -1 with Undefined means the code alone cannot tell these apart. Compare the objects
     * themselves instead, since as data objects each equals only itself.
     */
    data object HostedService : RequestType(code = -1)

    /**
     * A separate code (650) with the same settings as WalletWithdrawCardActivation (224):
     * MicroPaymentRoute, auth off, unsigned.
     */
    data object WalletWithdrawCardActivationZeroWage :
        RequestType(code = 650, authRequired = false, category = Route2.MicroPaymentRoute)

    /**
     * The older screens' calls (donation, insurance, turnover, parking, traffic plan, IMEI, feedback,
     * ADSL), with the codes of the older opcode table (com.cyvirel.app.webservices.api.OpCode): its
     * financial flag gives signatureRequired, its silent-retry flag authRequired (the one-argument form
     * keeps the default), and an explicit ServerRoute the category, as in the entries above that mirror it.
     */
    data object SendFeedback : RequestType(code = 111)
    /**
     * Keeps every default, as does SendFeedback (111) above.
     */
    data object InquiryImei : RequestType(code = 166)
    /** The older car services' bound plates (PlateBindingPresenterImpl): GET_BINDED_PLATES, ADD_BINDED_PLATES, REMOVE_BINDED_PLATES. */
    data object GetBindedPlates : RequestType(code = 170)
    /**
     * Adding and removing a plate drop auth, while the read GetBindedPlates (170) keeps the
     * default. None of the three is signed.
     */
    data object AddBindedPlates : RequestType(code = 171, authRequired = false)
    data object RemoveBindedPlates : RequestType(code = 172, authRequired = false)
    /** The app's file upload (ResumableUploadManager): REQUEST_FOR_UPLOAD_FILE, answered with the link to send the file to. */
    data object RequestForUploadFile : RequestType(code = 511, authRequired = false)
    /**
     * 177 and 178 drop auth but are unsigned. ReserveParking (226) below is the signed
     * FinancialRoute step of the same area.
     */
    data object ReserveParkingInquiry : RequestType(code = 177, authRequired = false)
    data object ReserveParkingHistory : RequestType(code = 178, authRequired = false)
    /**
     * Signed pair on DefaultRoute. The matching inquiry, InquiryAdsl (302), keeps every default.
     */
    data object PurchaseAdsl : RequestType(code = 207, authRequired = false, signatureRequired = true)
    /** The first app's WiMax charge (PURCHASE_WIMAX_CHARGE). */
    data object PurchaseWimaxCharge : RequestType(code = 206, authRequired = false, signatureRequired = true)
    /** The merchants a tele payment can name (the older op table's INQUIRY_TELE_PAYMENT_MERCHANTS). */
    data object InquiryObneToMerchants : RequestType(code = 321)
    /** The first app's mortgage loan: its inquiry (the older op table's INQUIRY_MORTGAGE_LOAN). */
    data object InquiryMortgageLoan : RequestType(code = 305)
    /**
     * The first app's mortgage loan payment by card. No opcode table in the tree names it; the code is the
     * back-end stand-in's (the free number in the first app's card payments 201-211).
     */
    data object MortgageLoanPayment : RequestType(code = 208, authRequired = false, signatureRequired = true)
    /**
     * 210, 213, 214 and 218 all use the signed pair with no category override, so they stay on
     * DefaultRoute.
     */
    data object DonateCharity : RequestType(code = 210, authRequired = false, signatureRequired = true)
    data object InsurancePayment : RequestType(code = 213, authRequired = false, signatureRequired = true)
    data object ThirdPartyInsurancePayment : RequestType(code = 214, authRequired = false, signatureRequired = true)
    data object InsurancePayRest : RequestType(code = 218, authRequired = false, signatureRequired = true)
    /**
     * These two move the signed pair onto FinancialRoute, as ReserveTrafficPlan (375) also does.
     */
    data object PurchaseTrafficPlan : RequestType(code = 225, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)
    data object ReserveParking : RequestType(code = 226, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)
    /**
     * The only entry on TurnoverRoute; it uses the signed pair.
     */
    data object Turnover : RequestType(code = 231, authRequired = false, signatureRequired = true, category = Route2.TurnoverRoute)
    /**
     * Every default, as for the inquiries 323, 331 and 321.
     */
    data object InquiryAdsl : RequestType(code = 302)
    data object InquiryCharityMerchants : RequestType(code = 323)
    /**
     * The only entry in this file that asks for a signature while keeping authRequired at its
     * default true.
     */
    data object InquiryInsuranceCustomer : RequestType(code = 330, signatureRequired = true)
    data object InquiryThirdPartyInsurance : RequestType(code = 331)
    /**
     * Default flags, but on FinancialRoute.
     */
    data object InquiryThirdPartyInsurancePaymentStatus : RequestType(code = 332, category = Route2.FinancialRoute)
    /**
     * Signed pair on FinancialRoute, matching PurchaseTrafficPlan (225).
     */
    data object ReserveTrafficPlan : RequestType(code = 375, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)
    /**
     * Signed pair on DefaultRoute. The flight and bus purchases instead override the category.
     */
    data object PurchaseTrainTicket : RequestType(code = 221, authRequired = false, signatureRequired = true)
    /**
     * Listed in the lookup, unlike the TradeMyAccount reads 461-466 below. Signed pair on
     * FinancialRoute.
     */
    data object TradeMyAccountDepositMoney : RequestType(code = 230, authRequired = false, signatureRequired = true, category = Route2.FinancialRoute)
    /**
     * 222 and 227 share FlightRoute with GetInterFlightFairRules (397). That entry drops auth as
     * well but is not signed, and it is not in the lookup list.
     */
    data object PurchaseFlightTicket : RequestType(code = 222, authRequired = false, signatureRequired = true, category = FlightRoute)
    data object PurchaseInterFlightTicket : RequestType(code = 227, authRequired = false, signatureRequired = true, category = FlightRoute)
    /** The older international flight's fare rules page, by the older opcode table's GET_INTER_FLIGHT_FAIR_RULES. */
    data object GetInterFlightFairRules : RequestType(code = 397, authRequired = false, category = FlightRoute)
    /**
     * Signed pair on BusRoute.
     */
    data object PurchaseBusTicket : RequestType(code = 223, authRequired = false, signatureRequired = true, category = BusRoute)

    /**
     * The voice calls' back end (ir.welvotra.android.voip.data.VoipRemoteDataSource): an outgoing call's
     * conference and a call's outcome. No opcode table in the tree names these two; the codes are the
     * back-end stand-in's.
     */
    data object VoipOutgoingCall : RequestType(code = 1910)
    /**
     * Neither 1910 nor 1911 is in the lookup list, so fromCode returns Undefined for both. Both
     * keep every default.
     */
    data object VoipCallReport : RequestType(code = 1911)

    /**
     * The older trading account's pages (com/cyvirel/app/mvp/trade), by the older opcode table's trade
     * block (450-466).
     */
    data object GetTradeMyAccountReceiveMoney : RequestType(code = 465, authRequired = false)
    /**
     * None of 461-466 is in the lookup list, so fromCode returns Undefined for each of them. All
     * six drop auth and are unsigned.
     */
    data object SubmitTradeMyAccountReceiveMoney : RequestType(code = 466, authRequired = false)
    data object GetTradeMyAccount : RequestType(code = 461, authRequired = false)
    data object GetTradeMyAccountReceiveHistory : RequestType(code = 462, authRequired = false)
    data object GetTradeMyAccountDepositHistory : RequestType(code = 463, authRequired = false)
    data object DeleteTradeMyAccountReceiveHistory : RequestType(code = 464, authRequired = false)
    /** The trading order history (TradeMyOrderDetailActivity), by the older opcode table's GET_MY_HISTORY_ORDER. */
    data object GetTradeOrderHistory : RequestType(code = 456, authRequired = false)
    /**
     * The trading buy/edit order form (TradeBuyEditMainFragment), by the older opcode table's
     * GET_TRADE_BUY_INFO, MAKE_ORDER_TRADE and EDIT_ORDER_TRADE.
     */
    data object GetTradeBuyInfo : RequestType(code = 451, authRequired = false)
    /**
     * Of the trade codes 450-466, only 450, 454, 455, 457 and 458 are listed. 451-453, 456 and
     * 461-466 resolve to Undefined through fromCode.
     */
    data object MakeTradeOrder : RequestType(code = 452, authRequired = false)
    data object EditTradeOrder : RequestType(code = 453, authRequired = false)
    /**
     * The trading home (TradeMainActivity), by the older opcode table's GET_TRADE_MAIN_DATA,
     * DELETE_ORDER_TRADE and GET_MY_ORDER; sent through the older request layer (NetworkCall).
     */
    data object GetTradeMainData : RequestType(code = 450, authRequired = false)
    data object DeleteTradeOrder : RequestType(code = 454, authRequired = false)
    data object GetTradeMyOrder : RequestType(code = 455, authRequired = false)
    /** The trading authentication and sign-up, by the older opcode table's TRADE_AUTHENTICATION and TRADE_REGISTRATION. */
    data object TradeAuthentication : RequestType(code = 457, authRequired = false)
    /**
     * Listed together with 457. Auth off, no signature.
     */
    data object TradeRegistration : RequestType(code = 458, authRequired = false)

    /**
     * The older credit pages (com.cyvirel.app.mvp.credit): the supplier list and one supplier's
     * credit status, by the older opcode table's GET_SUPPLIERS and GET_SUPPLIER_CREDIT.
     */
    data object GetSuppliers : RequestType(code = 340)
    /**
     * Neither 340 nor 341 is listed, so fromCode gives Undefined for them. Both keep every
     * default.
     */
    data object GetSupplierCredit : RequestType(code = 341)

    /**
     * The older merchant pages (com.cyvirel.app.activities.merchant): the SMS notice settings, the
     * supporter check, the SHABA list and default, and the proceeds, by the older opcode table's
     * INQUIRY_USER_SMS_SETTING, SAVE_USER_SMS_SETTING, INQUIRY_SUPPORTER, INQUIRY_USER_IBANS,
     * CHANGE_USER_DEFAULT_IBAN and INQUIRY_USER_PROCEEDS.
     */
    data object GetSmsSettings : RequestType(code = 415)
    /**
     * The merchant settings codes 411-416 keep every default and are all unlisted. They are
     * reachable by name only.
     */
    data object SaveSmsSettings : RequestType(code = 416)
    data object CheckSupporter : RequestType(code = 414)
    data object GetShabaList : RequestType(code = 412)
    data object ChangeDefaultShaba : RequestType(code = 413)
    data object CheckProceeds : RequestType(code = 411)

    /**
     * The older merchant menu, merchant picker and report pages (com.cyvirel.app.activities.merchant):
     * by the older opcode table's INQUIRY_USER_MERCHANTS, INQUIRY_CHANEL_AND_SERVICE_TYPE (the
     * menu's service types, terminal types and recent periods), INQUIRY_USER_MERCHANT_TERMINAL_CODES,
     * INQUIRY_USER_MERCHANT_TRANSACTIONS and INQUIRY_USER_MERCHANT_TRANSACTIONS_SUMMERY.
     */
    data object GetUserMerchants : RequestType(code = 410)
    /**
     * 410 and 420-423 are also unlisted and keep every default. These numbers do not collide with
     * the direct-debit block 400-405.
     */
    data object MerchantMenuSettings : RequestType(code = 420)
    data object GetMerchantTerminals : RequestType(code = 421)
    data object GetMerchantTransactions : RequestType(code = 422)
    data object GetMerchantTransactionsSummery : RequestType(code = 423)

    /**
     * The three-show campaign pages (com.cyvirel.app.fragments.campaign): no opcode table of the
     * tree names the majors, save-majors or register-status requests, so these numbers are chosen.
     */
    data object GetSeShowMajors : RequestType(code = 150)
    /**
     * 150-152 keep every default, are unlisted, and collide with no other code in this file.
     */
    data object SaveSeShowMajors : RequestType(code = 151)
    data object GetCampaignRegisterStatus : RequestType(code = 152)
}
