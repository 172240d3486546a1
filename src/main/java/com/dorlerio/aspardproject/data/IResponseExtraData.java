package com.dorlerio.aspardproject.data;

import com.cyvirel.app.internal.GsonSerialization;

/**
 * extra data response which needed for each opcode service
 */
public interface IResponseExtraData extends GsonSerialization {
    /**
     * Shared empty instance that ResponseObject returns instead of null when no typed extra data
     * applies.
     */
    IResponseExtraData NONE= new NONE();

    class NONE implements IResponseExtraData {

    }
}
