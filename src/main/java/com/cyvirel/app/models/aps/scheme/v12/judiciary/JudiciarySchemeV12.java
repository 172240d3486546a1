/*
 * Scheme whose data segment is decoded as JudiciaryDataV12.
 */
package com.cyvirel.app.models.aps.scheme.v12.judiciary;

import com.cyvirel.app.models.aps.scheme.exceptions.APSException;
import com.cyvirel.app.models.aps.scheme.exceptions.NoDataSegmentException;
import com.cyvirel.app.models.aps.scheme.v12.BaseApsSchemeV12;

public class JudiciarySchemeV12 extends BaseApsSchemeV12 {
    public JudiciarySchemeV12(String rawScheme) {
        super(rawScheme);
    }

    @Override
    public JudiciaryDataV12 decodeData() throws APSException {
        // rawData exists only after decode has run, and without it NoDataSegmentException is
        // thrown. Otherwise the data object is returned already decoded, and its exceptions
        // propagate to the caller.
        if (getRawData() != null) {
            JudiciaryDataV12 data = new JudiciaryDataV12(getRawData());
            data.decode();
            return data;
        } else {
            throw new NoDataSegmentException();
        }
    }
}
