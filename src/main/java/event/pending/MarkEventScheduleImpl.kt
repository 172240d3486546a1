/*
 * Stores the given schedule flag for an event id through the repository and returns true once that
 * call returns.
 */
package event.pending

import app.remote.RemoteApi

class MarkEventScheduleImpl(
    private val eventRepository: RemoteApi
) : Sender {

    override suspend fun send(uniqueId: String, schedule: Boolean): Boolean {
        eventRepository.setFlag(uniqueId, schedule)
        return true
    }
}
