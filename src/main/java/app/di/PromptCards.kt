package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** Builds home cards; a text given as a resource id is used when the plain text is null. */
object PromptCards {
    @JvmStatic
    fun create(
        context: Context,
        builder: HomeTarget.Builder,
        messageRes: Int,
        message: CharSequence?,
        buttonRes: Int,
        buttonText: CharSequence?,
        iconRes: Int,
        icon: Drawable?,
        flags: Int,
        onClick: (HomeTarget, View) -> Unit,
    ): HomeTarget = HomeTarget(
        builder.event,
        builder.source,
        message ?: context.getText(messageRes),
        buttonText ?: context.getText(buttonRes),
        icon ?: if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null,
        flags,
        onClick,
    )
}
