package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the wallpaper colours and themes: WallpaperController, looked up as the LauncherConfig. */
object WallpaperControllerFactory : Function2<Scope, ParametersHolder, LauncherConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): LauncherConfig = WallpaperController(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
