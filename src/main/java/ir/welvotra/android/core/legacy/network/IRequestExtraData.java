/*
 * Marker type for the typed extra-data payload a RequestObject carries, adding nothing beyond Gson
 * serialization.
 */
package ir.welvotra.android.core.legacy.network;

import ir.welvotra.android.core.json.GsonSerialization;

public interface IRequestExtraData extends GsonSerialization {
}
