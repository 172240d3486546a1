/*
 * Marker for response extra data, with a shared EMPTY instance for responses that carry none.
 */
package ir.welvotra.android.core.legacy.network;

import ir.welvotra.android.core.json.GsonSerialization;

public interface IResponseExtraData extends GsonSerialization {
    IResponseExtraData EMPTY = new NONE();

    class NONE implements IResponseExtraData{

    }
}
