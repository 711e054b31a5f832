package app.di

import android.content.Context
import android.graphics.drawable.DrawableWrapper
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** A drawable resource loaded for the context's theme (the FAB icon of a screen). */
class IconDrawable(context: Context, @DrawableRes resId: Int) :
    DrawableWrapper(requireNotNull(ContextCompat.getDrawable(context, resId)) { "No drawable $resId" })
