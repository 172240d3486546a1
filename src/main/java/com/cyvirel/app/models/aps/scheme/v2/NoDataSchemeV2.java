/*
 * A V2 scheme with no payload: only the header is parsed, and decodeData always returns null.
 */
package com.cyvirel.app.models.aps.scheme.v2;

import com.cyvirel.app.models.aps.scheme.data.IAPSData;

public class NoDataSchemeV2 extends BaseApsSchemeV2 {
    public NoDataSchemeV2(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public IAPSData decodeData() {
        return null;
    }
}
