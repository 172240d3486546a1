/*
 * Ad revenue processor that tries six processors, all built from the same wrapper and client
 * context, and accepts the input as soon as one of them does; it describes itself as AdMob.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import androidx.annotation.NonNull;

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenueProcessor;

import java.util.ArrayList;

public final class a_2 implements ModuleAdRevenueProcessor {

    @NonNull
    public final ArrayList<ModuleAdRevenueProcessor> a;

    public a_2(@NonNull b_2 adMobWrapper, @NonNull ClientContext clientContext) {
        a = new ArrayList<ModuleAdRevenueProcessor>();
        a.add(new d(adMobWrapper, clientContext));
        a.add(new f(adMobWrapper, clientContext));
        a.add(new g(adMobWrapper, clientContext));
        a.add(new h(adMobWrapper, clientContext));
        a.add(new i(adMobWrapper, clientContext));
        a.add(new c(adMobWrapper, clientContext));
    }

    @Override
    public final boolean process(Object... args) {
        // Processors run in the order they were added, and the rest are skipped after the first
        // that returns true; false means none accepted the arguments.
        for (final ModuleAdRevenueProcessor processor : a) {
            if (processor.process(args)) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    @Override
    public final String getDescription() {
        return "AdMob";
    }

}
