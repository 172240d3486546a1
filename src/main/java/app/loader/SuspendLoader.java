/*
 * Declares a suspending loader that takes a source able to open an image request and report its
 * size.
 */
package app.loader;

import coroutine.Size2;

import image.ImageRequest;

import kotlin.coroutines.Continuation;

public interface SuspendLoader {
    Object load(Source source, Continuation continuation);

    interface Source {
        ImageRequest open();
        Size2 getSize();
    }
}
