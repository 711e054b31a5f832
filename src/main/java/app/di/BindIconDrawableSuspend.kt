package app.di

import kotlinx.coroutines.CoroutineScope

/** Loads a picker cell's icon and shows it in the cell's view. */
class BindIconDrawableSuspend(private val row: IconPickerAdapter.IconRow, private val holder: IconPickerAdapter.IconViewHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val icon = row.load()
        row.icon = icon
        holder.iconView.setImageDrawable(icon)
    }
}
