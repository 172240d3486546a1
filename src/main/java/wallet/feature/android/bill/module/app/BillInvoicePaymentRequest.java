package wallet.feature.android.bill.module.app;

import com.google.gson.annotations.SerializedName;

import api.request.RequestType;
import app.text.StringUtils;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.appayment.core.base.AbsRequest;

/**
 * The payment of one of the other flavour's bill invoices, as the app's payment screen takes it:
 * the company and subscriber the invoice belongs to, its due date, and its total as the amount.
 */
public class BillInvoicePaymentRequest extends AbsRequest {

    @SerializedName("company_no")
    private String companyNo;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("category_no")
    private Integer categoryNo;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("subscriber_no1")
    private String subscriberNo1;
    @SerializedName("subscriber_no2")
    private String subscriberNo2;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("due_date")
    private Long dueDate;
    @SerializedName("bank_code")
    private String bankCode;

    public BillInvoicePaymentRequest() {
        super(RequestType.PayBillInvoice.INSTANCE, R.string.sp_bill_home_bill_payment);
    }

    public BillInvoicePaymentRequest(String companyNo, String companyName, Integer categoryNo, String categoryName,
                                     String subscriberNo1, String subscriberNo2, String customerName, Long dueDate,
                                     String bankCode) {
        this();
        this.companyNo = companyNo;
        this.companyName = companyName;
        this.categoryNo = categoryNo;
        this.categoryName = categoryName;
        this.subscriberNo1 = subscriberNo1;
        this.subscriberNo2 = subscriberNo2;
        this.customerName = customerName;
        this.dueDate = dueDate;
        this.bankCode = bankCode;
    }

    /** Order: company number, first and second subscriber numbers, due date. */
    @Override
    public String[] getExtraKeys() {
        return new String[]{
                StringUtils.toStringOrEmpty(companyNo),
                StringUtils.toStringOrEmpty(subscriberNo1),
                StringUtils.toStringOrEmpty(subscriberNo2),
                StringUtils.toStringOrEmpty(dueDate)};
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getSubscriberNo1() {
        return subscriberNo1;
    }

    public Long getDueDate() {
        return dueDate;
    }
}
