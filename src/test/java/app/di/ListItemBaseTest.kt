/*
 * A minimal ListItemBase subclass counts bindView calls to show that updateVisibility hides a
 * detached row without binding it, then shows and binds it once attached.
 */
package app.di

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListItemBaseTest {

  private class Row : ListItemBase(1, 7L) {
    var binds = 0
    override fun bindView(viewHolderItem: ViewHolderItem) {
      binds++
    }
  }

  @After
  fun tearDown() = stopKoin()

  @Test
  fun detachedRowKeepsItsSpaceHiddenAndIsBoundAgainOnceAttached() {
    val row = Row()
    val holder = ViewHolderItem(View(RuntimeEnvironment.getApplication()))
    row.setAttached(false)
    row.updateVisibility(holder)
    // INVISIBLE rather than GONE keeps the row's space in the layout.
    assertEquals(View.INVISIBLE, holder.itemView.visibility)
    assertEquals(0, row.binds)

    row.setAttached(true)
    row.updateVisibility(holder)
    assertEquals(View.VISIBLE, holder.itemView.visibility)
    assertEquals(1, row.binds)
  }
}
