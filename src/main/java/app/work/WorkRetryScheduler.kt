/*
 * Schedules retries of remote requests as unique WorkManager jobs run by EventRetryWorker. Both
 * send methods pack a type code, the unique id, the attempt count and the report flag into Data.
 * enqueueWork then builds a delayed, network-constrained one-time request named by that id.
 * cancelRequest uses the same id, so it must match the one sent with.
 */
package app.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import events.retry.EventRetryStrategy
import ir.welvotra.android.core.event.device.work.EventRetryWorker
import java.util.concurrent.TimeUnit
import remote.request.RemoteRequestApi

class WorkRetryScheduler(private val context: Context) : RemoteRequestApi {

    override fun cancelRequest(uniqueId: String) {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(uniqueId)
    }

    override fun sendRequest(url: String, uniqueId: String, retryStrategy: EventRetryStrategy) {
        val data = Data.Builder()
        // Type 2 marks this URL layout apart from the type 1 layout that sendRequestWithParams
        // builds.
        data.putInt("type", 2)
        data.putString("unique-id", uniqueId)
        data.putString("url", url)
        data.putInt("count", retryStrategy.attemptCount)
        data.putBoolean("report", retryStrategy.isReport)

        enqueueWork(
            uniqueId,
            data.build(),
            retryStrategy
        )
    }

    override fun sendRequestWithParams(
        typeId: String,
        data: Map<*, *>,
        uniqueId: String,
        retryStrategy: EventRetryStrategy
    ) {
        val dataBuilder = Data.Builder()
        dataBuilder.putInt("type", 1)
        dataBuilder.putString("unique-id", uniqueId)
        dataBuilder.putString("type-id", typeId)
        @Suppress("UNCHECKED_CAST")
        dataBuilder.putAll(data as Map<String, Any?>)
        dataBuilder.putInt("count", retryStrategy.attemptCount)
        dataBuilder.putBoolean("report", retryStrategy.isReport)

        enqueueWork(
            uniqueId,
            dataBuilder.build(),
            retryStrategy
        )
    }

    fun enqueueWork(
        uniqueId: String,
        data: Data,
        retryStrategy: EventRetryStrategy
    ) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(EventRetryWorker::class.java)
            .setInputData(data)
            .setConstraints(constraints)
            .setInitialDelay(retryStrategy.delay, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, retryStrategy.delay, TimeUnit.SECONDS)
            .build()

        val workManager = WorkManager.getInstance(context)
        // REPLACE cancels any unfinished work already under this id, so the newest send for an id
        // supersedes earlier ones.
        workManager.enqueueUniqueWork(
            uniqueId,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }
}
