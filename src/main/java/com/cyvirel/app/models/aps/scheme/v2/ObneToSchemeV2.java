/*
 * A V2 scheme whose payload is decoded as an ObneToDataV2. The base decode() must run first to
 * fill rawData, otherwise decodeData throws NoDataSegmentException.
 */
package com.cyvirel.app.models.aps.scheme.v2;

import com.cyvirel.app.models.aps.scheme.exceptions.APSException;
import com.cyvirel.app.models.aps.scheme.exceptions.NoDataSegmentException;

public class ObneToSchemeV2 extends BaseApsSchemeV2 {
    public ObneToSchemeV2(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public ObneToDataV2 decodeData() throws APSException {
        if (getRawData() == null) {
            throw new NoDataSegmentException();
        }
        ObneToDataV2 obneToDataV2 = new ObneToDataV2(getRawData());
        // decode fills the object in place, so its return value is not needed.
        obneToDataV2.decode();
        return obneToDataV2;
    }
}
