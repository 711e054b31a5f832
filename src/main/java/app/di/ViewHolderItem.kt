package app.di

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of a home-list row (ListItemBase binds into it). */
open class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView)
