package analytics.tracking;

import kotlin.jvm.functions.Function1;

/**
 * reportWithCallback takes a Kotlin Function1 that receives the placeholder's extra data.
 */
public interface Reporter {
    void report(String screenName);
    void reportWithCallback(String screenName, Function1<String, kotlin.Unit> callback);
}
