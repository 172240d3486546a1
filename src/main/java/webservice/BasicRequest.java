package webservice;

import ir.welvotra.android.core.legacy.network.IRequestExtraData;
import ir.welvotra.android.core.legacy.network.RequestObject;

/** A request with no extra data: the op code and the device's standard fields. */
public class BasicRequest extends RequestObject<IRequestExtraData> {
}
