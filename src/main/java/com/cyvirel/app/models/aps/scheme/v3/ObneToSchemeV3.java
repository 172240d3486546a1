/*
 * A V3 scheme whose payload is decoded as an ObneToDataV3. The base decode() must run first to
 * fill rawData, otherwise decodeData throws NoDataSegmentException.
 */
package com.cyvirel.app.models.aps.scheme.v3;

import com.cyvirel.app.models.aps.scheme.exceptions.APSException;
import com.cyvirel.app.models.aps.scheme.exceptions.NoDataSegmentException;

public class ObneToSchemeV3 extends BaseApsSchemeV3 {
    public ObneToSchemeV3(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public ObneToDataV3 decodeData() throws APSException {
        if (getRawData() == null) {
            throw new NoDataSegmentException();
        }
        ObneToDataV3 obneToDataV3 = new ObneToDataV3(getRawData());
        obneToDataV3.decode();
        return obneToDataV3;
    }
}
