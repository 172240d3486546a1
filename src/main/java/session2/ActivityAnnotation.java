package session2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity whose every return from the background ends the session, however short the
 * time away (the splash and the deep-link entry). Runtime retention lets the session callbacks read
 * it through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityAnnotation {
}
