/*
 * Scheme whose data segment is decoded as ObneToDataV11.
 */
package com.cyvirel.app.models.aps.scheme.v11.tele;

import com.cyvirel.app.models.aps.scheme.exceptions.APSException;
import com.cyvirel.app.models.aps.scheme.exceptions.NoDataSegmentException;
import com.cyvirel.app.models.aps.scheme.v11.BaseApsSchemeV11;

public class ObneToSchemeV11 extends BaseApsSchemeV11 {
    public ObneToSchemeV11(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public ObneToDataV11 decodeData() throws APSException {
        // rawData is set only by decode, so decode must run first, otherwise
        // NoDataSegmentException is thrown. The returned object is already decoded, and its
        // exceptions propagate.
        if (getRawData() != null) {
            ObneToDataV11 data = new ObneToDataV11(getRawData());
            data.decode();
            return data;
        } else {
            throw new NoDataSegmentException();
        }
    }
}
