/*
 * Marker type for extra data attached to an error response; it declares no members.
 */
package ir.welvotra.android.core.legacy.network;

import ir.welvotra.android.core.json.GsonSerialization;

public interface IResponseErrorExtraData extends GsonSerialization {
}
