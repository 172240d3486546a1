/*
 * A checked IOException subtype that declares no fields or constructors of its own.
 */
package app.network;

import java.io.IOException;

public final class ConnectionException extends IOException {
}
