/*
 * Asynchronous logout step, the Java form of a Kotlin suspend function taking an activity.
 */
package com.cyvirel.app.managers.logout;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogoutAction {
  Object performLogout(FragmentActivity activity, Continuation<? super Unit> continuation);
}
