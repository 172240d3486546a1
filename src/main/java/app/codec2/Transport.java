/*
 * Byte sink whose close passes the carried handle() value to Disposer.dispatch, with the current
 * time as the last key argument.
 */
package app.codec2;

import app.crypto2.ByteSink;

public interface Transport extends ByteSink {
    @Override
    default void close() {
        Disposer.dispatch(new Object[]{handle()}, -48417458, 48417477, (int) System.currentTimeMillis());
    }

    GetMobileOperatorListUseCase handle();

    void readFrom(ApiError apiError);

    void writeTo(ApiError apiError);
}
