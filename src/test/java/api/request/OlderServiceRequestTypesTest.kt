package api.request

import org.junit.Assert.assertEquals
import org.junit.Test

/** The older screens' calls are found by the codes the server sends back in a reply's "op". */
class OlderServiceRequestTypesTest {

    @Test
    fun fromCodeFindsTheOlderServiceCalls() {
        val entries = listOf(
            RequestType.SendFeedback, RequestType.InquiryImei, RequestType.ReserveParkingInquiry,
            RequestType.ReserveParkingHistory, RequestType.PurchaseAdsl, RequestType.DonateCharity,
            RequestType.InsurancePayment, RequestType.ThirdPartyInsurancePayment, RequestType.InsurancePayRest,
            RequestType.PurchaseTrafficPlan, RequestType.ReserveParking, RequestType.Turnover,
            RequestType.InquiryAdsl, RequestType.InquiryCharityMerchants, RequestType.InquiryInsuranceCustomer,
            RequestType.InquiryThirdPartyInsurance, RequestType.InquiryThirdPartyInsurancePaymentStatus,
            RequestType.ReserveTrafficPlan
        )
        for (entry in entries) assertEquals(entry, RequestType.fromCode(entry.code))
        assertEquals("/as/mb/dg", RequestType.fromCode(231).category.route)
    }
}
