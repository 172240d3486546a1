/*
 * Gson-serializable report that exposes a message and accepts the response it describes.
 */
package ir.welvotra.android.appayment.core.base;

import ir.welvotra.android.core.json.GsonSerialization;

public interface IResponseReport<R extends AbsResponse> extends GsonSerialization{

    String getMessage();

    void setResponse(AbsResponse response);
}
