// The payment evaluator the app ships (the sync's Service2.Payment serves newer ones). The payment
// screen runs it with Rhino: getPaymentConfig gets the payment (JsParam as JSON: opCode, amount,
// serverData, isApsanCreditActive, bankId, bankName) and answers the ways and flags the screen
// offers (JsPaymentConfig's keys) as JSON; getOTPFromSMS gets an SMS (JsOtpParseParam as JSON:
// receivedAt, smsText) and answers the one-time password in it, or "".

function getPaymentConfig(json) {
    var param = JSON.parse(json);
    return JSON.stringify({
        getCardEnabled: true,
        getWalletEnabled: true,
        getApsanCreditEnabled: param.isApsanCreditActive === true,
        getDirectDebitEnabled: false,
        getDirectDebitBalanceShowEnabled: false,
        getCvv2Enabled: true,
        getDefaultPaymentMethod: 2
    });
}

function getOTPFromSMS(json) {
    var sms = JSON.parse(json);
    var code = /\b\d{5,8}\b/.exec(sms.smsText || "");
    return code ? String(code[0]) : "";
}
