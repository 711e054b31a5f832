/*
 * Tests FeedList's ordering, its change callbacks, and how it treats app-list diffs and child
 * feeds. Every FeedUpdater callback is recorded in changes, holding the added and removed items
 * and a copy of the feed's items at that moment. Each test then counts the recorded changes to see
 * which calls dispatched. app builds an ActivityHolder whose key differs only in its numeric id
 * and package.
 */
package app.di

import android.os.Process
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedListTest {

  private class Change(val added: List<ActivityHolder>, val removed: List<ActivityHolder>, val items: List<ActivityHolder>)

  private val changes = ArrayList<Change>()
  private val updater = object : FeedUpdater {
    override fun onItemsChanged(feed: FeedList, previousItems: List<ActivityHolder>, newItems: List<ActivityHolder>,
        addedItems: List<ActivityHolder>, removedItems: List<ActivityHolder>, isContentUpdate: Boolean, isGridUpdate: Boolean) {
      // toList copies the items, so later changes to the feed cannot alter a recorded Change.
      changes.add(Change(addedItems, removedItems, feed.items.toList()))
    }
  }

  private fun app(label: String, id: Int) = ActivityHolder(label, ItemKey(0, id, "pkg.$id", Process.myUserHandle()))
  private fun labels(list: Iterable<ActivityHolder>) = list.map { it.label.toString() }

  @After
  fun tearDown() = stopKoin()

  @Test
  fun itemsAreSortedByTheComparatorAndChangesCarryTheSetDifferences() {
    val maps = app("Maps", 1); val clock = app("Clock", 2); val files = app("Files", 3)
    val feed = FeedList(updater, 4, 0, listOf(maps, clock), compareBy<ActivityHolder> { it.sortKey() })
    assertEquals(listOf("Clock", "Maps"), labels(feed))
    // getSnapshot keeps the order given at construction, Maps before Clock, while iterating the
    // feed follows the comparator.
    assertEquals(listOf("Maps", "Clock"), labels(feed.getSnapshot()))

    feed.setItems(listOf(clock, files), false)
    assertEquals(listOf(files), changes.single().added)
    assertEquals(listOf(maps), changes.single().removed)
    assertEquals(listOf("Clock", "Files"), labels(feed))

    feed.setItems(listOf(clock, files), false)
    feed.addItem(files)
    // Setting the same two items again, and adding Files though it is already present, both leave
    // the count at the one earlier change.
    assertEquals("an equal list and a duplicate dispatch nothing", 1, changes.size)
  }

  @Test
  fun aDiffOfTheAppListRebuildsOnlyWhenAnItemWasRemovedOrItsRevisionChanged() {
    val maps = app("Maps", 1); val clock = app("Clock", 2)
    val feed = FeedList(updater, 6, 0, listOf(maps, clock), null)
    val sameMaps = app("Maps", 1)
    // sameMaps is a new holder equal by key to maps; a diff naming it as changed still dispatches
    // nothing.
    feed.onDiff(AppListModel.ItemEditor.EditorSnapshot(emptySet(), setOf(sameMaps), emptySet(), emptySet(), emptySet()))
    assertEquals(0, changes.size)

    // After reset the same diff rebuilds: the list keeps its order but now holds the new sameMaps
    // instance, checked by identity below.
    sameMaps.reset()
    feed.onDiff(AppListModel.ItemEditor.EditorSnapshot(emptySet(), setOf(sameMaps), emptySet(), emptySet(), emptySet()))
    assertEquals(listOf(sameMaps, clock), feed.items)
    assert(feed.items[0] === sameMaps)

    // A diff with Clock in its third set removes it from the list.
    feed.onDiff(AppListModel.ItemEditor.EditorSnapshot(emptySet(), emptySet(), setOf(clock), emptySet(), emptySet()))
    assertEquals(listOf("Maps"), labels(feed))
  }

  @Test
  fun itemsAddedToAFeedLeaveItsChildFeeds() {
    val maps = app("Maps", 1); val clock = app("Clock", 2)
    val favorites = FeedList(updater, 4, 0, emptyList(), null)
    val mostUsed = FeedList(updater, 6, 0, listOf(maps, clock), null)
    favorites.children = listOf(mostUsed)
    favorites.addItem(maps)
    assertEquals(listOf("Maps"), labels(favorites))
    assertEquals(listOf("Clock"), labels(mostUsed))
    assertEquals("F(n=Most used, il=[${clock}])", mostUsed.toString())
  }
}
