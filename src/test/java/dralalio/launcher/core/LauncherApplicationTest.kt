/*
 * Checks that the application class named in the manifest is what Robolectric creates, and that
 * its start-up registers that same application object as Koin's Context.
 */
package dralalio.launcher.core

import android.content.Context
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherApplicationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun manifestApplicationStartsKoinWithTheAppContext() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(LauncherApplication::class.java, app.javaClass)
        // assertSame demands the very same application object, not some other Context.
        assertSame(app, GlobalContext.get().get<Context>())
    }
}
