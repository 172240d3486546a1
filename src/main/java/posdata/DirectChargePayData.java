package posdata;

import request.ChargeRequest;

/** Pay data of a direct (top-up or wonderful) charge. */
public class DirectChargePayData extends ChargePayData {
    public DirectChargePayData(ChargeRequest request) {
        super(request);
    }
}
