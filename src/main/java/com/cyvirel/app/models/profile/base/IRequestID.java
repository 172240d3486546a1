/*
 * Identifies a request by op code and sub op code, the pair AbsReport.getInstance uses to choose a
 * report class.
 */
package com.cyvirel.app.models.profile.base;

import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.webservices.api.OpCode;

public interface IRequestID extends GsonSerialization {
    OpCode getOpCode();
    SubOpCode getSubOpCode();
}
