/*
 * Defines a report that holds a typed response and builds a database report string from that
 * response.
 */
package com.cyvirel.app.models.profile.base;

import com.cyvirel.app.internal.GsonSerialization;

public interface IResponseReport<R extends AbsResponse> extends GsonSerialization {
	R getResponse();

	void setResponse(R response);

	String getDBReportByResponse();
}
