package com.dorlerio.aspardproject.data;

import com.cyvirel.app.internal.GsonSerialization;

/**
 * extra error data which needed for each opcode service
 */
public interface IResponseErrorExtraData extends GsonSerialization {

}
