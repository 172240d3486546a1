package app.network

import android.content.Context
import app.command.TimerScheduler
import app.lifecycle.Logger2
import app.security.Switchable
import app.util2.NetworkUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class ApiGuardInterceptor(private val context: Context, private val tmp: Switchable, private val commandService: TimerScheduler) :
        ConnectionInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        //ensure network available
        if (!NetworkUtils.isNetworkConnected(context)) {
            throw ConnectionException()
        }

        // Checked only once connectivity is confirmed. When on, command 404L is cancelled and the
        // request fails before it reaches the network.
        if (tmp.isOn()) {
            this.commandService.cancel(404L)
            throw IOException()
        }

        if (tmp.isLocked()) {
            this.commandService.cancel(405L)
            throw IOException()
        }

        //log healthy requests
        val opMode = chain.request().header("X-OpCode")
        // The header may be absent, which logs "Opcode null sent."
        Logger2.info("Network-api", "Opcode $opMode sent.")

        //execute request
        return chain.proceed(chain.request())
    }

}
