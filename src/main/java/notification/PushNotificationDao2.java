package notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.welvotra.android.core.notification.data.local.entity.PushNotificationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend-style access to stored push notifications; each method may return its value
 * directly or resume the continuation later.
 */
public interface PushNotificationDao2 {

    @Nullable
    Object deleteById(long pushId, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object insert(@NonNull PushNotificationEntity pushNotification, @NonNull Continuation<? super Long> continuation);

    @Nullable
    Object findById(long pushId, @NonNull Continuation<? super PushNotificationEntity> continuation);

    @Nullable
    Object deleteAll(@NonNull Continuation<? super List<PushNotificationEntity>> continuation);

}
