/*
 * Shows that FabVisibilityObserver keeps the button in step with FabViewModel's iconData. A
 * non-null IconData shows the button with its drawable, and null hides it. observeForever needs no
 * lifecycle owner, and each value set on the test thread is delivered at once, so each check can
 * run right after its assignment.
 */
package app.di

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FabVisibilityObserverTest {

  @After
  fun tearDown() = stopKoin()

  @Test
  fun theButtonHidesWhenItsIconGoesAndShowsAgainWithTheNewIcon() {
    val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
    val fab = FloatingActionButton(context)
    val model = FabViewModel()
    model.iconData.observeForever(FabVisibilityObserver(model, fab, FabCallback { true }))

    val search = ColorDrawable(1)
    model.iconData.value = IconData(search)
    assertEquals(View.VISIBLE, fab.visibility)
    assertSame(search, fab.drawable)

    model.iconData.value = null
    assertEquals(false, fab.isOrWillBeShown)

    val add = ColorDrawable(2)
    model.iconData.value = IconData(add)
    assertEquals(View.VISIBLE, fab.visibility)
    assertSame(add, fab.drawable)
  }
}
