/*
 * Request contract that adds a request id to the operation identity.
 */
package ir.welvotra.android.appayment.core.base;

public interface IRequest extends IRequestID{


    Long getRequestId();


}
