package app.di

import android.content.Context

/** The home screen's controller, handed to a row when it is clicked. */
interface HomeListController {
    /** The activity the home screen runs in (what starts other activities). */
    fun getActivityContext(): Context = throw UnsupportedOperationException("This controller runs in no activity")

    fun getNavigator(): ScreenNavigator = throw UnsupportedOperationException("This controller has no navigator")
}
