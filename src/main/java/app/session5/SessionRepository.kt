/*
 * Holds one session in memory and hands it out only while it is not expired. The constructor
 * schedules a timer command that clears it, and setSession and clearSession replace or drop it at
 * any time.
 */
package app.session5

import app.command.TimerScheduler
import callback.Command
import sessionapi.SessionProvider
import session.Session as SessionInfo
import time.isExpired
import java.lang.ref.WeakReference

class SessionRepository(commandService: TimerScheduler) : SessionProvider {

    /**
     * Volatile, so a write from one thread is seen by reads on other threads.
     */
    @Volatile
    private var session: SessionInfo? = null

    init {
        // The command holds this repository only weakly, so the schedule alone does not keep it
        // alive.
        commandService.schedule(8567, WeakSessionListener(this))
    }

    override fun getSession(): SessionInfo? {
        session?.let {
            // An expired session reads as null but stays stored until it is cleared or replaced.
            if (!it.isExpired()) return it
        }
        return null
    }

    override fun clearSession() {
        session = null
    }

    override fun setSession(session: SessionInfo) {
        this.session = session
    }

    class WeakSessionListener(sessionRepository: SessionRepository) : Command {
        val repository = WeakReference(sessionRepository)
        override fun run() {
            repository.get()?.clearSession()
        }
    }

}
