/*
 * Declares eight operations, each taking a kotlin Continuation as its last parameter and returning
 * Object. This is the shape Kotlin suspend functions take when seen from Java: the result is
 * either the value or the coroutine suspension marker.
 */
package app.data.remote;

import java.util.List;

import kotlin.coroutines.Continuation;

/*
 * Interface for remote data source operations as suspend calls.
 */
public interface RemoteDataService {
    Object fetchAll(Continuation continuation);
    Object fetchList(List ids, Continuation continuation);

    Object requestToken(String clientId, String clientSecret, String grantType, Continuation continuation);
    Object verifyCode(String code, String nonce, Continuation continuation);

    Object sendRequest(String method, String path, String body, Continuation continuation);
    Object fetchSettings(String key, Continuation continuation);

    Object fetchCardDetails(String identifier, Continuation continuation);
    Object fetchBalance(String account, Continuation continuation);
}
