/*
 * Drives the app's dialog manager on a started HomeActivity and reads the results from the
 * activity's dialog window holder, to which dialogs are added as child views. Dialogs are shown
 * through plain, awaited-result and item-choice calls; the awaited ones run in async coroutines on
 * a main-thread scope. Idling the main looper for half a second lets both the dialog's views and
 * the coroutine advance before buttons are clicked or results read. A holder with no children is
 * how a test checks that a dialog has fully left the screen.
 */
package dralalio.launcher.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DialogManager
import app.di.DialogResult
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A screen of the app as a test shows it: a ScreenActivity with an empty content view (other areas' tests use it). */
class PlainScreenActivity : dralalio.launcher.ui.ScreenActivity() {
  override fun onCreate(savedInstanceState: android.os.Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(android.widget.FrameLayout(this))
  }
}

/** Message, confirm and choice dialogs on the running home screen, through the app's own dialog manager. */
@RunWith(RobolectricTestRunner::class)
class DialogManagerImplTest {

  /**
   * MainScope dispatches on the main looper, so idle() drives these coroutines; tearDown cancels
   * any still awaiting.
   */
  private val scope = MainScope()
  private lateinit var manager: DialogManager
  private lateinit var activity: HomeActivity

  @Before
  fun setUp() {
    activity = RunningApp.start().get()
    manager = RunningApp.get()
  }

  @After
  fun tearDown() {
    scope.cancel()
    stopKoin()
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

  private fun texts(view: View): List<CharSequence> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  private fun button(id: Int): View = activity.dialogWindowHolder().findViewById<View>(id)!!

  @Test
  fun messageDialogShowsOnTheScreenAndItsButtonClosesIt() {
    var pressed = false
    manager.showDialog {
      setTitle("Title")
      setMessage("Message", false)
      setPositiveButtonRes(R.string.button_enable, onPressed = { _, _ -> pressed = true })
    }
    idle()
    assertTrue(texts(activity.dialogWindowHolder()).map { it.toString() }.containsAll(listOf("Title", "Message", "Enable")))

    button(R.id.positive_button).performClick()
    idle()
    assertTrue(pressed)
    assertFalse(manager.isDialogShowing())
    // Closing removes the dialog's views from the holder rather than only hiding them.
    assertEquals(0, activity.dialogWindowHolder().childCount)
  }

  @Test
  fun awaitedDialogReturnsTheButtonChosenOrNeutralWhenClosedWithoutOne() {
    val negative = scope.async {
      manager.showResultDialog {
        setTitle("Title")
        setPositiveButtonRes(R.string.button_enable)
        setNegativeButtonRes(R.string.button_disable)
      }
    }
    idle()
    button(R.id.negative_button).performClick()
    idle()
    // getCompleted throws if the deferred has not finished, so this also checks that the click
    // completed the await within the idle.
    assertEquals(DialogResult.NEGATIVE, negative.getCompleted())

    val none = scope.async { manager.showResultDialog { setTitle("Title") } }
    idle()
    activity.onBackPressed()
    idle()
    // Closing with back and no button pressed yields NEUTRAL.
    assertEquals(DialogResult.NEUTRAL, none.getCompleted())
  }

  @Test
  fun choiceSheetShowsItsRowsAndATapReturnsTheChosenId() {
    val chosen = scope.async {
      manager.showItems<Int> {
        title(R.string.button_enable)
        option(1, text = "One")
        option(2, text = "Two")
      }
    }
    idle()
    val list = activity.dialogWindowHolder().findViewById<RecyclerView>(R.id.recycler_view)!!
    // The title is the first text, and the rows follow in the order the options were added.
    assertEquals(listOf("Enable", "One", "Two"), texts(activity.dialogWindowHolder()).map { it.toString() })
    // Child 1 of the list is the Two row, as the result [2] shows, so the title is not a child of
    // the list.
    list.getChildAt(1).performClick()
    idle()
    assertEquals(listOf(2), chosen.getCompleted().toList())
    assertFalse(manager.isDialogShowing())

    val none = scope.async { manager.showItems<Int> { option(1, text = "One") } }
    idle()
    manager.hideDialog()
    idle()
    // Hiding with nothing tapped completes with an empty result rather than leaving the await
    // pending.
    assertTrue(none.getCompleted().isEmpty())
  }

  @Test
  fun secondTapOutsideAClosingSheetIsIgnored() {
    manager.showDialog { setTitle("Title") }
    idle()
    // Child 1 of the holder is the area around the sheet; the second click lands while the close
    // started by the first is still running.
    val outside = activity.dialogWindowHolder().getChildAt(1)
    outside.performClick()
    outside.performClick()
    idle()
    assertFalse(manager.isDialogShowing())
    assertEquals(0, activity.dialogWindowHolder().childCount)
  }
}
