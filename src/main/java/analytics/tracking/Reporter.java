package analytics.tracking;

import kotlin.jvm.functions.Function1;

/**
 * reportWithCallback takes a raw Kotlin Function1, so its argument and result types are unchecked.
 */
public interface Reporter {
    void report(String screenName);
    void reportWithCallback(String screenName, Function1 callback);
}
