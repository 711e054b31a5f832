package dralalio.launcher.core

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import app.di.DefaultInstanceProvider
import app.di.Timer
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** The app's Application, named in the manifest: starts Koin with the app's modules. */
class LauncherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        debugMode = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val app = this
        startKoin {
            modules(module {
                single<Context> { app }
                single<Timer> { DefaultInstanceProvider.instance.invoke(this, it) as Timer }
            })
        }
    }

    companion object {
        /** Debug builds let DebugCommandHandler run its debug-only commands. */
        @JvmField
        var debugMode = false
    }
}
