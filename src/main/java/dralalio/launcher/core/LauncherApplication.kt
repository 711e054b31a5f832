package dralalio.launcher.core

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process
import app.di.BindingRegistry
import app.di.FactoryRegistry
import app.di.ItemFilter
import app.di.UnusedItemCleaner
import app.di.debugCommandModule
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The app's Application, named in the manifest: starts Koin with the app Context, the app's two
 * modules and the debug commands' parts.
 */
class LauncherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        debugMode = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val app = this
        startKoin {
            modules(module { single<Context> { app }; single { UnusedItemCleaner(get(), get(), ItemFilter(app.packageName, Process.myUserHandle()), get(), get()) } }, FactoryRegistry.binding, BindingRegistry.bindings, debugCommandModule)
        }
    }

    companion object {
        /** Debug builds let DebugCommandHandler run its debug-only commands. */
        @JvmField
        var debugMode = false
    }
}
