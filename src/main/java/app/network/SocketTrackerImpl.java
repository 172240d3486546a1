/*
 * Tracks sockets by their hash codes in a synchronized, insertion-ordered set. register adds a
 * hash, release removes it, and validate throws IOException unless the socket's hash is present.
 */
package app.network;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SocketTrackerImpl implements SocketTracker {

    /**
     * The set holds hash codes rather than sockets, so two sockets with equal hash codes share one
     * entry, and releasing either one clears it.
     */
    public final Set<Integer> openSockets = Collections.synchronizedSet(new LinkedHashSet<>());

    @Override
    public void validate(@Nullable Socket socket) throws IOException {
        // A null socket always fails here, as does any socket that was released or never
        // registered.
        if (socket == null || !openSockets.contains(socket.hashCode())) {
            throw new IOException();
        }
    }

    @Override
    public void release(@Nullable Socket socket) {
        if (socket != null) {
            openSockets.remove(socket.hashCode());
        }
    }

    @Override
    @Nullable
    public Socket register(@Nullable Socket socket) {
        // Null is returned as-is and the set is left untouched.
        if (socket == null) {
            return null;
        }
        openSockets.add(socket.hashCode());
        return socket;
    }
}
