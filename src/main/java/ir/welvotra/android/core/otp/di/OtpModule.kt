package ir.welvotra.android.core.otp.di

import android.content.Context
import androidx.startup.Initializer
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.dao.OtpDao
import ir.welvotra.android.core.otp.manager.OtpManager
import ir.welvotra.android.core.otp.storage.OtpDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What the OTP module gets from Koin: its database's dao, the service's binder, the store and the
 * credential cache the screens use.
 */
fun otpModule(context: Context): Module = module {
    single<OtpDao> { OtpDatabase.companion.getDatabase(context).otpDao }
    single { OtpManager(context, get()) }
    single { OtpRepository(context, get()) }
    single { OtpCache() }
}

/**
 * Starts Koin with the OTP module when the app starts (androidx.startup, declared in the manifest);
 * when Koin already runs, the module is loaded into it.
 */
class OtpInitializer : Initializer<Koin> {
    override fun create(context: Context): Koin {
        val app = context.applicationContext
        if (GlobalContext.getOrNull() != null) {
            loadKoinModules(otpModule(app))
        } else {
            startKoin {
                androidContext(app)
                modules(otpModule(app))
            }
        }
        return GlobalContext.get()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
