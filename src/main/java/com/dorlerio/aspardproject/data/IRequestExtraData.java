package com.dorlerio.aspardproject.data;

import com.cyvirel.app.internal.GsonSerialization;

/**
 * extra data which needed for each opcode service
 */
public interface IRequestExtraData extends GsonSerialization {
    /**
     * Shared empty payload for opcodes that need no extra request data.
     */
    IRequestExtraData NONE = new NONE();

    class NONE implements IRequestExtraData {

    }
}
