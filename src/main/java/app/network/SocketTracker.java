/*
 * Contract for registering sockets, releasing them, and validating a socket, where validation may
 * throw IOException.
 */
package app.network;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.Socket;

public interface SocketTracker {
    void validate(@Nullable Socket socket) throws IOException;

    void release(@Nullable Socket socket);

    @Nullable
    Socket register(@Nullable Socket socket);
}
