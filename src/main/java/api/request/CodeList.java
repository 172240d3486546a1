/*
 * Builds a fixed list of four integer codes once at class load; getCodes returns that same list
 * instance.
 */
package api.request;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CodeList {
    public static final List codes = CollectionsKt.listOf(new Integer[]{Integer.valueOf(1001), Integer.valueOf(1010), Integer.valueOf(1112), Integer.valueOf(1201)});

    public static final List getCodes() {
        return codes;
    }
}
