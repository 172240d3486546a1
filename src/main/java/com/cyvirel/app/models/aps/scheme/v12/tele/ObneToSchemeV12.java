/*
 * Scheme whose data segment is decoded as ObneToDataV12.
 */
package com.cyvirel.app.models.aps.scheme.v12.tele;

import com.cyvirel.app.models.aps.scheme.exceptions.APSException;
import com.cyvirel.app.models.aps.scheme.exceptions.NoDataSegmentException;
import com.cyvirel.app.models.aps.scheme.v12.BaseApsSchemeV12;

public class ObneToSchemeV12 extends BaseApsSchemeV12 {
    public ObneToSchemeV12(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public ObneToDataV12 decodeData() throws APSException {
        // decode must have run to set rawData, otherwise NoDataSegmentException is thrown. The
        // returned data is already decoded, and its exceptions propagate to the caller.
        if (getRawData() != null) {
            ObneToDataV12 data = new ObneToDataV12(getRawData());
            data.decode();
            return data;
        } else {
            throw new NoDataSegmentException();
        }
    }
}
