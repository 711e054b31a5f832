package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the WallpaperColorSource that WallpaperController reads the colours from. */
object WallpaperColorSourceFactory : Function2<Scope, ParametersHolder, WallpaperColorSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): WallpaperColorSource = WallpaperColorSource()
}
