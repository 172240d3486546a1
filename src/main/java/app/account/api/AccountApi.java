/*
 * Declares account operations in the Kotlin suspend calling convention as seen from Java. Each
 * method takes a trailing Continuation and returns Object, which is either the finished result or
 * the coroutine-suspended marker.
 */
package app.account.api;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AccountApi {
    Object checkStatus(String id, Continuation continuation);

    Object fetchAccounts(Continuation continuation);

    Object fetchProfile(String id, Continuation continuation);

    Object requestOtp(String mobile, Continuation continuation);

    Object submitRegistration(String mobile, String code, String name, Continuation continuation);

    Object syncAccounts(List accounts, Continuation continuation);

    Object updateAccount(String id, String key, String value, Continuation continuation);

    Object changePassword(String oldPassword, String newPassword, Continuation continuation);
}
