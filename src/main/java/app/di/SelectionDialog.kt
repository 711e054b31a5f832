package app.di

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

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
    tag = builder.tag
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
    /** The dialog's tag: the manager drops covered dialogs of the same tag from the back stack. */
    var tag: Any? = null
    /** Rows that run their own action when tapped instead of being chosen. */
    val actions = mutableMapOf<T, () -> Unit>()
    /** Indices of the rows that start a new group: the sheet draws a divider above each. */
    val dividers = mutableSetOf<Int>()

    fun title(@StringRes titleRes: Int) {
      title = context.getText(titleRes)
    }

    /**
     * A row: its text (or textRes), a second line from [subtitle] or [summaryRes]; [checked] marks
     * it as the current choice; with [onClick] a tap runs that action and the row is not chosen.
     */
    fun option(
      id: T, @StringRes textRes: Int = 0, text: CharSequence? = null, icon: (suspend (Context) -> Drawable?)? = null, @StringRes summaryRes: Int = 0,
      subtitle: CharSequence? = null, checked: Boolean = false, onClick: (() -> Unit)? = null,
    ) {
      val label = text ?: context.getText(textRes)
      val summary = subtitle ?: if (summaryRes == 0) null else context.getText(summaryRes)
      options += id to (if (summary == null) label else "$label\n$summary")
      if (icon != null) icons[id] = icon
      if (checked) selected(id)
      if (onClick != null) actions[id] = onClick
    }

    /** Ends the group of rows added so far: the next row starts a new group, under a divider. */
    fun clearSelection() {
      dividers += options.size
    }

    fun message(text: CharSequence) {
      message = text
    }

    fun selected(id: T) {
      selectedId = id
    }

    fun onSelected(listener: (Collection<T>) -> Unit) {
      check(onSelected == null)
      onSelected = listener
    }

    /** Check boxes shown under the options: id, text and checked state. */
    val checkboxes = mutableListOf<Triple<T, CharSequence, Boolean>>()
    var onChecked: ((T, Boolean) -> Unit)? = null
      private set

    /** A check box row; [onClick] runs after each toggle, after the switch listener. */
    fun checkbox(id: T, @StringRes textRes: Int, @StringRes summaryRes: Int = 0, checked: Boolean = false, icon: (suspend (Context) -> Drawable?)? = null, onClick: (() -> Unit)? = null) {
      val text = if (summaryRes == 0) context.getText(textRes) else "${context.getText(textRes)}\n${context.getText(summaryRes)}"
      checkboxes += Triple(id, text, checked)
      if (icon != null) icons[id] = icon
      if (onClick != null) actions[id] = onClick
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
            box.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[id], null, null, null)
            box.setOnClickListener {
              box.toggle()
              builder.checkboxes[position - builder.options.size] = Triple(id, text, box.isChecked)
              builder.onChecked?.invoke(id, box.isChecked)
              builder.actions[id]?.invoke()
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
      // A thin line above each row that starts a group.
      recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { color = 0x1F000000 }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
          for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) in builder.dividers) c.drawRect(child.left.toFloat(), child.top - 1f, child.right.toFloat(), child.top.toFloat(), paint)
          }
        }
      })
    }

    fun choose(id: T) {
      // An action row closes the sheet (nothing chosen) before its action may open the next dialog.
      builder.actions[id]?.let { action ->
        if (!isDismissing) dismiss()
        action()
        return
      }
      model.deliver(listOf(id))
      builder.onChecked?.invoke(id, true)
      if (!isDismissing) dismiss()
    }
  }
}
