/*
 * Gson-serializable request type that reports its operation code and sub-operation code.
 */
package ir.welvotra.android.appayment.core.base;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.legacy.network.SubOpCode;

public interface IRequestID extends GsonSerialization {

    SubOpCode getSubOpCode();

    OpCode getOpCode();


}
