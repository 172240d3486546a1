/*
 * Scheme whose data segment is never interpreted: decodeData returns null, so only the header
 * fields from decode are available.
 */
package com.cyvirel.app.models.aps.scheme.v11;

import com.cyvirel.app.models.aps.scheme.data.IAPSData;

public class NoDataSchemeV11 extends BaseApsSchemeV11 {
    public NoDataSchemeV11(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public IAPSData decodeData() {
        return null;
    }

}
