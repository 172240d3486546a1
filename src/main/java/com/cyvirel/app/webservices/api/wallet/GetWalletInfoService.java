/*
 * Wallet info web service that passes null for all three base constructor arguments.
 */
package com.cyvirel.app.webservices.api.wallet;

import com.cyvirel.app.webservices.WebServiceBase;

public final class GetWalletInfoService extends WebServiceBase {
    protected GetWalletInfoService() {
        super(null, null, null);
    }
}
