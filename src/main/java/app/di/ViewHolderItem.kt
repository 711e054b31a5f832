package app.di

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of a list row ([ListItem]). */
open class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView)
