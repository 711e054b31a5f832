package dralalio.launcher.widget

import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.di.UserProfiles
import app.di.ApplicationConfig
import app.di.Timer
import app.di.DialogManager
import app.di.GestureSource
import app.di.HomeLayout
import app.di.ItemRepository
import app.di.Scheduler
import app.di.ThemeProvider
import app.di.WidgetHost
import app.di.WidgetHostBinder
import app.di.WidgetItem
import app.di.WidgetSpans
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * The home screen's app widgets: allocates their ids in the launcher's [host], binds providers to
 * them, keeps them in the Widget table (through the [ItemRepository]) and builds their views.
 * Widget sizes are kept in the row in home-screen cells (see [WidgetSpans]).
 */
class WidgetManager(
    val context: Context,
    private val users: UserProfiles,
    config: ApplicationConfig,
    scheduler: Scheduler,
    timer: Timer,
    dialogs: DialogManager,
    private val scope: CoroutineScope,
    private val items: ItemRepository,
    gestures: GestureSource,
    theme: ThemeProvider,
    layout: HomeLayout,
) {
    @JvmField
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    val host = WidgetHost(context)

    /** The binders of the live home screens; one of their activities asks the user to allow a bind. */
    val binderRefs = CopyOnWriteArrayList<WeakReference<WidgetHostBinder>>()

    private val views = HashMap<Int, AppWidgetHostView>()

    private var pendingBind: CompletableDeferred<Boolean>? = null

    /** Saves of changed rows and swaps one at a time: a swap's ids are not undone by a resize saved meanwhile. */
    private val rowWrites = Mutex()

    /**
     * Allocates an id, binds [info]'s provider to it (asking the user when the launcher may not bind
     * by itself) and stores the widget with [flags]. Null when the bind is refused; the id is then freed.
     */
    suspend fun addWidget(info: AppWidgetProviderInfo, flags: Int = 0): WidgetItem? {
        val id = host.allocateAppWidgetId()
        if (!appWidgetManager.bindAppWidgetIdIfAllowed(id, info.provider) && !askToBind(id, info)) {
            host.deleteAppWidgetId(id)
            return null
        }
        return store(id, info, 0, flags)
    }

    /**
     * Asks the system's widget picker for a widget to put in [old]'s place: the picked one, bound by the
     * picker, takes [old]'s row (its place on the home list, or its pop-up's) and [old]'s id is freed. Null when none is picked.
     */
    suspend fun replace(old: WidgetItem): WidgetItem? {
        val id = host.allocateAppWidgetId()
        val info = if (request(Intent(AppWidgetManager.ACTION_APPWIDGET_PICK).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)))
            appWidgetManager.getAppWidgetInfo(id) else null
        if (info == null) {
            host.deleteAppWidgetId(id)
            return null
        }
        views.remove(old.row.widgetId)
        host.deleteAppWidgetId(old.row.widgetId)
        return store(id, info, old.row.id, old.row.flags and WidgetItem.POP_UP)
    }

    /** Saves the widget bound to [id] in row [rowId] (a new row when 0), sized as [info] asks. */
    private suspend fun store(id: Int, info: AppWidgetProviderInfo, rowId: Int, flags: Int): WidgetItem {
        val row = WidgetEntity().apply {
            this.id = rowId
            this.flags = flags
            packageName = info.provider.packageName
            className = info.provider.className
            user = users.userManager.getSerialNumberForUser(info.profile)
            timeStamp = System.currentTimeMillis()
            widgetId = id
            label = info.loadLabel(context.packageManager)
            normalizedLabel = label.lowercase()
            width = WidgetSpans.cells(info.minWidth)
            height = WidgetSpans.cells(info.minHeight)
        }
        return items.runInTransaction { it.insertWidget(row) }
    }

    private suspend fun askToBind(id: Int, info: AppWidgetProviderInfo): Boolean =
        request(Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.profile))

    /** Starts [intent] from a home activity and waits for the user's answer: true when it is OK. */
    private suspend fun request(intent: Intent): Boolean {
        val activity: Activity = binderRefs.firstNotNullOfOrNull { it.get() }?.activity ?: return false
        val answer = CompletableDeferred<Boolean>().also { pendingBind = it }
        withContext(Dispatchers.Main) { activity.startActivityForResult(intent, REQUEST_BIND) }
        return answer.await()
    }

    /** The answer to a bind or pick request, handed on by a binder; false when the request is not ours. */
    fun onActivityResult(requestCode: Int, resultCode: Int): Boolean {
        if (requestCode != REQUEST_BIND) return false
        pendingBind?.complete(resultCode == Activity.RESULT_OK)
        pendingBind = null
        return true
    }

    /** The widget's view in [context] (an activity), sized as its row says. */
    fun createView(context: Context, widget: WidgetItem): AppWidgetHostView {
        val id = widget.row.widgetId
        val view = host.createView(context, id, appWidgetManager.getAppWidgetInfo(id))
        views[id] = view
        updateSize(view, widget.row)
        return view
    }

    private fun updateSize(view: AppWidgetHostView, row: WidgetEntity) {
        val width = WidgetSpans.sizeDp(row.width)
        val height = WidgetSpans.sizeDp(row.height)
        view.updateAppWidgetSize(Bundle(), width, height, width, height)
        // Laid out at that size; a widget that fills the screen (alignment 1) takes its row's whole width.
        val density = view.resources.displayMetrics.density
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
            this.width = if (row.alignment == 1) ViewGroup.LayoutParams.MATCH_PARENT else (width * density).roundToInt()
            this.height = (height * density).roundToInt()
        }
    }

    /** Changes the given values of the widget's row, resizes its view and saves the row. */
    fun updateWidget(widget: WidgetItem, width: Int? = null, flags: Int? = null, height: Int? = null,
                     alignment: Int? = null, label: String? = null) {
        val row = widget.row
        width?.let { row.width = it }
        flags?.let { row.flags = it }
        height?.let { row.height = it }
        alignment?.let { row.alignment = it }
        label?.let { row.label = it; row.normalizedLabel = it.lowercase() }
        views[row.widgetId]?.let { updateSize(it, row) }
        scope.launch { rowWrites.withLock { items.runInTransaction { it.insertWidget(row) } } }
    }

    /**
     * Swaps the places of two widgets on the home list, which lists them by their rows' ids: each row
     * takes the other's id. The items that hold [a] and [b] now.
     */
    suspend fun swap(a: WidgetItem, b: WidgetItem): Pair<WidgetItem, WidgetItem> = rowWrites.withLock {
        val id = a.row.id
        a.row.id = b.row.id
        b.row.id = id
        items.runInTransaction { it.insertWidget(a.row) to it.insertWidget(b.row) }
    }

    /** Removes a widget whose id no longer has a provider bound to it. */
    suspend fun deallocateIfInvalid(widget: WidgetItem) {
        if (appWidgetManager.getAppWidgetInfo(widget.row.widgetId) == null) {
            remove(widget)
        }
    }

    /** Deletes the widget's row and frees its id. */
    suspend fun remove(widget: WidgetItem) {
        items.runInTransaction { it.removeItemByKey(widget.key) }
        views.remove(widget.row.widgetId)
        if (widget.isActive) host.deleteAppWidgetId(widget.row.widgetId)
    }

    companion object {
        const val REQUEST_BIND = 11
    }
}
