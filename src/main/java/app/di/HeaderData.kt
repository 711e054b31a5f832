package app.di

import android.graphics.drawable.Drawable

/** A section header's icon and title. */
class HeaderData(val icon: Drawable, val title: String)
