package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's definition of the ColorPalette that ScreenNavigator is built with. */
object ColorPaletteFactory : Function2<Scope, ParametersHolder, ColorPalette> {
    override fun invoke(scope: Scope, params: ParametersHolder): ColorPalette = ColorPalette(scope.get(), scope.get(), scope.get(), scope.get<Context>().resources, scope.get())
}
