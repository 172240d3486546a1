/*
 * A bound service whose binder is an OtpManager taken from the Koin container. Every bind returns
 * the same manager, because the lazy value is resolved once per service instance and then kept.
 */
package ir.welvotra.android.core.otp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ir.welvotra.android.core.otp.manager.OtpManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class OtpService extends Service {
    public final Lazy binderLazy = LazyKt.lazy(new Function0<OtpManager>() {
        @Override
        public final OtpManager invoke() {
            // Resolved lazily from the dependency container on first bind
            return (OtpManager) ComponentCallbackExtKt.getKoin(OtpService.this).get(Reflection.getOrCreateKotlinClass(OtpManager.class), null, null);
        }
    });

    public final OtpManager getBinder() {
        return (OtpManager) this.binderLazy.getValue();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // OtpManager is itself returned as the IBinder, so clients talk to the manager directly
        // through the binding.
        return getBinder();
    }
}
