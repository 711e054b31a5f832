package app.di

import dralalio.launcher.R
import kotlin.jvm.internal.Ref

/**
 * Shows the categories (with their contents) to pick one for [target]; the picked category gets it.
 * [result] receives the chosen category.
 */
class ShowCategoryPickerAction(
    private val result: Ref.ObjectRef<Any?>,
    private val target: ActivityHolder,
    private val helper: CategoryHelper,
    pairs: List<*>,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    private val pairs = pairs as List<Pair<StoredShortcutItem, CategoryContents>>

    override fun run() {
        helper.dialogManager.showResult<Int> {
            title(R.string.app_options_add_to_category)
            pairs.forEachIndexed { index, (category, contents) ->
                option(index, text = category.label)
                if (target in contents.items) selected(index)
            }
            onSelected { chosen ->
                val index = chosen.firstOrNull() ?: return@onSelected
                val (category, contents) = pairs[index]
                if (target !in contents.items) contents.items.add(target)
                result.element = category
            }
        }
    }
}
