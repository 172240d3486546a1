package posdata;

import request.ChargeRequest;

/** Pay data of a voucher (pin) charge: the base amount is the price of one pin. */
public class PinChargePayData extends ChargePayData {
    public PinChargePayData(ChargeRequest request) {
        super(request);
    }
}
