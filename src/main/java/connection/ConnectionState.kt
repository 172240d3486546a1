/*
 * Connection status: active with online and offline values, an error, or not active.
 */
package connection

sealed class ConnectionState {

    data class ActiveState(val online: Long, val offline: Long): ConnectionState()
    data object ErrorState: ConnectionState()
    data object NotActiveState: ConnectionState()

}
