/*
 * A V3 scheme with no payload: only the header is parsed, and decodeData always returns null.
 */
package com.cyvirel.app.models.aps.scheme.v3;

import com.cyvirel.app.models.aps.scheme.data.IAPSData;

public class NoDataSchemeV3 extends BaseApsSchemeV3 {
    public NoDataSchemeV3(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public IAPSData decodeData() {
        return null;
    }
}
