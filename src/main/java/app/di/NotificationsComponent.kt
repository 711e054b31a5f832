package app.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** What the notification debug commands work with: the dialogs, the notification settings and their scope. */
class NotificationsComponent(
    @JvmField val commandStore: DialogManager,
    @JvmField val settings: Settings,
    @JvmField val scope: CoroutineScope,
) {
    @JvmField val context: Context = settings.context
}
