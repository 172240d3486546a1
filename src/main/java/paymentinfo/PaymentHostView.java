package paymentinfo;

/**
 * The payment screen as the host of a hosted service's view (PaymentActivity); the presenter hands
 * it to the flow's service handler (PaymentFlowController.getServiceHandler().bindView).
 */
public interface PaymentHostView {
}
