package app.remote2;

import kotlin.coroutines.Continuation;

/**
 * 挂起函数的 Java 形式，结果通过 Continuation 返回
 */
public interface RemoteApi {
    /**
     * Returns the result, or COROUTINE_SUSPENDED and later resumes continuation with it.
     */
    Object submit(String data, Continuation continuation);

    Object refresh(Continuation continuation);
}
