/*
 * Marker annotation kept at runtime so the exclusion strategy can detect it.
 */
package ir.welvotra.android.core.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GsonExclude {
}
