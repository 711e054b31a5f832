package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair

/**
 * A choice dialog: a sheet of options with a title; tapping an option chooses it. Its onSelected
 * callback runs once: with the chosen id, or with no ids when the dialog closes without a choice.
 */
class SelectionDialog<T>(
  val context: Context,
  val launcher: Transaction.Launcher,
  val dialogInitializer: DialogBuilder.() -> Unit,
) : DialogLauncher() {

  private var delivered = false

  private var onSelected: ((Collection<T>) -> Unit)? = null

  fun deliver(ids: Collection<T>) {
    if (delivered) return
    delivered = true
    onSelected?.invoke(ids)
  }

  override fun onDismiss() = deliver(emptyList())

  override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
    val builder = DialogBuilder().apply(dialogInitializer)
    onSelected = builder.onSelected
    return Sheet(dialogHost, this, launcher, builder, builder.icons.mapValues { it.value(context) })
  }

  inner class DialogBuilder {
    var title: CharSequence = ""
    val host: Context get() = context
    var message: CharSequence? = null
    val icons = mutableMapOf<T, suspend (Context) -> Drawable?>()
    val options = mutableListOf<Pair<T, CharSequence>>()
    var selectedId: T? = null
      private set
    var onSelected: ((Collection<T>) -> Unit)? = null
      private set

    fun title(@StringRes titleRes: Int) {
      title = context.getText(titleRes)
    }

    fun option(id: T, @StringRes textRes: Int = 0, text: CharSequence? = null, icon: (suspend (Context) -> Drawable?)? = null, @StringRes summaryRes: Int = 0) {
      val label = text ?: context.getText(textRes)
      options += id to (if (summaryRes == 0) label else "$label\n${context.getText(summaryRes)}")
      if (icon != null) icons[id] = icon
    }

    fun message(text: CharSequence) {
      message = text
    }

    fun selected(id: T) {
      selectedId = id
    }

    fun onSelected(callback: (Collection<T>) -> Unit) {
      check(onSelected == null)
      onSelected = callback
    }

    /** Check boxes shown under the options: id, text and checked state. */
    val checkboxes = mutableListOf<Triple<T, CharSequence, Boolean>>()
    var onChecked: ((T, Boolean) -> Unit)? = null
      private set

    fun checkbox(id: T, @StringRes textRes: Int, @StringRes summaryRes: Int = 0, checked: Boolean = false) {
      val text = if (summaryRes == 0) context.getText(textRes) else "${context.getText(textRes)}\n${context.getText(summaryRes)}"
      checkboxes += Triple(id, text, checked)
    }

    /** [onCheckedListener] gets the chosen option's id with true, or a check box's id with its new state. */
    fun switch(onCheckedListener: (T, Boolean) -> Unit) {
      onChecked = onCheckedListener
    }
  }

  /** The on-screen sheet: one checked row per option. */
  class Sheet<T>(host: DialogHost, model: SelectionDialog<T>, launcher: Transaction.Launcher, val builder: SelectionDialog<T>.DialogBuilder, val icons: Map<T, Drawable?> = emptyMap()) :
    SheetRecyclerDialog<SelectionDialog<T>>(host, model, launcher, builder.message?.let { "${builder.title}\n$it" } ?: builder.title, false) {

    init {
      recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = builder.options.size + builder.checkboxes.size

        override fun getItemViewType(position: Int) = if (position < builder.options.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
          object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
              if (viewType == 0) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_multiple_choice,
              parent, false
            )
          ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
          if (position >= builder.options.size) {
            val (id, text, checked) = builder.checkboxes[position - builder.options.size]
            val box = holder.itemView as CheckedTextView
            box.text = text
            box.isChecked = checked
            box.setOnClickListener {
              box.toggle()
              builder.checkboxes[position - builder.options.size] = Triple(id, text, box.isChecked)
              builder.onChecked?.invoke(id, box.isChecked)
            }
            return
          }
          val (id, text) = builder.options[position]
          val row = holder.itemView as CheckedTextView
          row.text = text
          row.isChecked = id == builder.selectedId
          row.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[id], null, null, null)
          row.setOnClickListener { choose(id) }
        }
      }
    }

    fun choose(id: T) {
      model.deliver(listOf(id))
      builder.onChecked?.invoke(id, true)
      if (!isDismissing) dismiss()
    }
  }
}
