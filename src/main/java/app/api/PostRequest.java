package app.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a lightweight service method; ServiceProxy sends it as a GET (RuntimeMarker: POST).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PostRequest {
}
