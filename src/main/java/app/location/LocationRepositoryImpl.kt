/*
 * Keeps the latest Location in memory behind synchronized accessors. At construction it schedules
 * a command on the TimerScheduler that clears this location. The command holds only a weak
 * reference, so once the repository has been collected it does nothing.
 */
package app.location

import callback.Command
import app.command.TimerScheduler
import ir.welvotra.android.core.gps.domain.model.Location
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import location.LocationSource

class LocationRepositoryImpl(commandService: TimerScheduler) : LocationSource {

    private val locationRef: AtomicReference<Location?> = AtomicReference(null)

    init {
        commandService.schedule(8566,
            LocationClearCallback(this)
        )
    }

    @Synchronized
    override fun setLocation(location: Location) {
        locationRef.set(location)
    }

    @Synchronized
    override fun getLocation(): Location? {
        return locationRef.get()
    }

    private class LocationClearCallback(repository: LocationRepositoryImpl) :
        Command {

        private val repository: WeakReference<LocationRepositoryImpl>

        init {
            this.repository = WeakReference(repository)
        }

        override fun run() {
            val repository1 = repository.get()
            if (repository1 != null) {
                // This clears through the AtomicReference directly because setLocation accepts
                // only a non-null Location.
                repository1.locationRef.set(null)
            }
        }
    }
}
