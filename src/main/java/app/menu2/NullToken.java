/*
 * An AppException subtype with just the implicit constructor and no message.
 */
package app.menu2;

import app.core2.AppException;

public final class NullToken extends AppException {}
