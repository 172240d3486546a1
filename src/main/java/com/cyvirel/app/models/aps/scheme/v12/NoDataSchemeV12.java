/*
 * Scheme with no data interpretation: decodeData returns null, so only the header fields from
 * decode are available.
 */
package com.cyvirel.app.models.aps.scheme.v12;

import com.cyvirel.app.models.aps.scheme.data.IAPSData;

public class NoDataSchemeV12 extends BaseApsSchemeV12 {
    public NoDataSchemeV12(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public IAPSData decodeData() {
        return null;
    }

}
