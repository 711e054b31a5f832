/*
 * Builds a message dialog from a configuration lambda. build calls buildResult, which runs
 * dialogInitializer on a fresh DialogBuilder and copies its settings into an immutable
 * BuilderResult. That result goes to a MessageTransaction along with the launcher. The title
 * becomes spannable text with optional icon spans in front of it. Most DialogBuilder setters use
 * check so each slot can be filled once per builder; a second call throws IllegalStateException.
 */
package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import dralalio.launcher.R

/**
 * The initializer is stored, not run, here; it runs again on every buildResult and toString call,
 * so any side effects it has repeat each time.
 */
open class SpannableMessage(
    val context: Context,
    val dialogLauncher: Transaction.Launcher,
    val showIcon: Boolean,
    val dialogInitializer: DialogBuilder.() -> Unit,
) : DialogLauncher() {

    companion object {}

    /**
     * The result is built with the host's activity as context, so title icons are themed and sized
     * by the activity rather than by the constructor context.
     */
    override suspend fun build(dialogHost: DialogHost): Transaction<out DialogLauncher> {
        val launcher = dialogLauncher
        val result = buildResult(dialogHost.getActivity())
        return MessageTransaction(dialogHost, this, launcher, result)
    }

    suspend fun buildResult(context: Context): BuilderResult {
        // The builder gets the constructor context for its string and drawable lookups, while
        // buildTitle below uses the context argument.
        val builder = DialogBuilder(this, this.context).apply(dialogInitializer)
        // Building also copies the builder's tag onto this launcher, a side effect of every
        // buildResult call.
        tag = builder.tag
        val fullTitle = buildTitle(context, builder)
        // BuilderResult is filled positionally, so adding or reordering one of its fields needs
        // the same change here.
        return BuilderResult(
            fullTitle,
            builder.message,
            builder.onPositiveButtonPressed,
            builder.onNegativeButtonPressed,
            builder.onDialogClosed,
            builder.positiveButtonText,
            builder.positiveButtonSecondaryText,
            builder.positiveButtonTertiaryText,
            builder.positiveButtonClearsPreviousDialog,
            builder.positiveButtonClearsDialogGroupFromBackstack,
            builder.negativeButtonText,
            builder.largeImage,
            builder.loadSmallImage,
            builder.tintSmallImage,
            builder.allowLinksInMessage,
            builder.contentViewLayoutRes,
            builder.onContentViewInitialized,
            builder.showProBadge,
            builder.fullyExpandOnOpen,
        )
    }

    // The title is prefixed with the pro badge and the small image, if any.
    suspend fun buildTitle(context: Context, builder: DialogBuilder): CharSequence {
        val title = builder.title
        // Throws IllegalStateException when the initializer never called setTitle or setTitleRes.
        check(title != null) { "Title cannot be null" }
        val fullTitle = SpannableStringBuilder()
        if (builder.showProBadge) {
            // The badge is drawn at 24sp and tinted with the theme's primaryColor; the !! throws
            // if the drawable cannot be loaded.
            appendIcon(context, fullTitle, AppCompatResources.getDrawable(context, R.drawable.ic_niagara_outlined_with_spark)!!, R.attr.primaryColor, 24)
        }
        val loadSmallImage = builder.loadSmallImage
        // Without a loader the title is appended directly after the badge, if there is one.
        if (loadSmallImage == null) {
            fullTitle.append(title)
            return fullTitle
        }
        // The loader may suspend; if it yields null the icon is skipped but the title is still
        // appended.
        val smallImage = loadSmallImage(context)
        if (smallImage != null) {
            // The small image is drawn at 36sp and is tinted only when tintSmallImage is set,
            // which defaults to true.
            appendIcon(context, fullTitle, smallImage, if (builder.tintSmallImage) R.attr.onBackgroundColor else null, 36)
        }
        fullTitle.append(title)
        return fullTitle
    }

    fun appendIcon(context: Context, builder: SpannableStringBuilder, drawable: Drawable, @AttrRes tintAttrRes: Int?, sizeSp: Int) {
        // The drawable is wrapped so that the tint applies to the wrapper.
        val iconDrawable = DrawableCompat.wrap(drawable)
        tintAttrRes?.let {
            DrawableCompat.setTint(iconDrawable, ThemeColors.resolve(context, it))
        }
        // Converts sp to pixels with the font-scaled density; at a scaledDensity of 2.625, 24sp
        // gives 63px and 36sp gives 94.5, rounded to 95px.
        val sizePx = (sizeSp * context.resources.displayMetrics.scaledDensity).roundToInt()
        iconDrawable.setBounds(0, 0, sizePx, sizePx)
        // The icon span covers a single placeholder space, and a second plain space keeps it apart
        // from the text that follows.
        builder
            .append(" ", IconSpan(iconDrawable), 0)
            .append(' ')
    }

    override fun toString(): String {
        val builder = DialogBuilder(this, context).apply(dialogInitializer)
        // The initializer runs only to learn whether a title exists; its text is shown as *** and
        // a missing title prints as null.
        return "Ssm(t=${if (builder.title != null) "***" else null})"
    }

    data class BuilderResult(
        val fullTitle: CharSequence,
        val message: CharSequence?,
        val onPositiveButtonPressed: (suspend (MessageTransaction, View) -> Unit)?,
        val onNegativeButtonPressed: (suspend (MessageTransaction, View) -> Unit)?,
        val onDialogClosed: ((MessageTransaction, DialogResult) -> Unit)?,
        val positiveButtonText: CharSequence?,
        val positiveButtonSecondaryText: CharSequence?,
        val positiveButtonTertiaryText: CharSequence?,
        val positiveButtonClearsPreviousDialog: Boolean,
        val positiveButtonClearsDialogGroupFromBackstack: Boolean,
        val negativeButtonText: CharSequence?,
        val largeImage: Drawable?,
        val loadSmallImage: (suspend (Context) -> Drawable?)?,
        val tintSmallImage: Boolean,
        val allowLinksInMessage: Boolean,
        @param:LayoutRes val contentViewLayoutRes: Int,
        val onContentViewInitialized: ((MessageTransaction, View) -> Unit)?,
        val showProBadge: Boolean,
        val fullyExpandOnOpen: Boolean,
    )

    /**
     * Receiver of the initializer lambda; the context is used to resolve string and drawable
     * resources when setters are called.
     */
    class DialogBuilder(
        val dialogLauncher: DialogLauncher,
        val context: Context,
    ) {

        /**
         * The setter is private, so setTitle is the only way to set the title, and it allows one
         * call.
         */
        var title: CharSequence? = null
            private set
        var message: CharSequence? = null
        var largeImage: Drawable? = null
        var loadSmallImage: (suspend (Context) -> Drawable?)? = null
        /**
         * Overwritten by setSmallImage; read only when a small image loader is present.
         */
        var tintSmallImage: Boolean = true
        var allowLinksInMessage: Boolean = false
        /**
         * Zero means no custom content; setContentView treats it as the unset state.
         */
        var contentViewLayoutRes: Int = 0
        var onContentViewInitialized: ((MessageTransaction, View) -> Unit)? = null
        var onPositiveButtonPressed: (suspend (MessageTransaction, View) -> Unit)? = null
        var onNegativeButtonPressed: (suspend (MessageTransaction, View) -> Unit)? = null
        /**
         * The setter is private, so setOnDialogClosed is the only way to register the callback,
         * and it allows one.
         */
        var onDialogClosed: ((MessageTransaction, DialogResult) -> Unit)? = null
            private set
        var positiveButtonText: CharSequence? = null
        var positiveButtonSecondaryText: CharSequence? = null
        var positiveButtonTertiaryText: CharSequence? = null
        var negativeButtonText: CharSequence? = null
        var positiveButtonClearsPreviousDialog = false
        var positiveButtonClearsDialogGroupFromBackstack = false
        var fullyExpandOnOpen = false
        var showProBadge = false
        /**
         * Copied onto the launcher in buildResult.
         */
        var tag: Any? = null

        /**
         * When enabled, the positive button keeps the setting and calls onKeep, and the negative
         * calls onChange(t, false). When disabled, the positive calls onChange(t, true) and the
         * negative calls onKeep. Both button slots are filled, so any earlier button setter makes
         * this throw.
         */
        fun setEnableDisableButtons(isReallyEnabled: Boolean, onKeep: (suspend (MessageTransaction) -> Unit)?, onChange: suspend (MessageTransaction, Boolean) -> Unit) {
            setPositiveButtonRes(if (isReallyEnabled) R.string.button_keep_enabled else R.string.button_enable, onPressed = { t, _ -> if (isReallyEnabled) onKeep?.invoke(t) else onChange(t, true) })
            setNegativeButtonRes(if (isReallyEnabled) R.string.button_disable else R.string.button_keep_disabled, { t, _ -> if (isReallyEnabled) onChange(t, false) else onKeep?.invoke(t) })
        }

        // Without pro, the positive button offers the upgrade instead of enabling.
        fun setProEnableDisableButtons(proStatus: ProStatus, offers: ProOffers, isReallyEnabled: Boolean, clearsPreviousDialog: Boolean = false, onKeep: (suspend (MessageTransaction) -> Unit)? = null, onChange: suspend (MessageTransaction, Boolean) -> Unit) {
            // The badge is shown whether or not pro is active.
            showProBadge = true
            if (proStatus.isActive()) {
                setEnableDisableButtons(isReallyEnabled, onKeep, onChange)
            } else {
                // The positive slot holds the upgrade offer instead, while the negative button
                // keeps the same mapping as in setEnableDisableButtons.
                setProUpgradeButton(offers, clearsPreviousDialog = clearsPreviousDialog)
                setNegativeButtonRes(if (isReallyEnabled) R.string.button_disable else R.string.button_keep_disabled, { t, _ -> if (isReallyEnabled) onChange(t, false) else onKeep?.invoke(t) })
            }
        }

        fun setProUpgradeButton(offers: ProOffers, useShortText: Boolean = false, clearsPreviousDialog: Boolean = false) {
            showProBadge = true
            // The texts come from offers for the feature-preview source; no tertiary text is set
            // and the dialog group is not cleared.
            val texts = offers.getButtonTexts(useShortText, UpgradeSource.FEATURE_PREVIEW)
            setPositiveButtonFull(texts.text, texts.secondaryText, null, clearsPreviousDialog, false, { _, view -> texts.open(view) })
        }

        fun setLoadingLocation(action: suspend (MessageTransaction, View) -> Unit) {
            // The action is launched in the transaction's scope because the content callback
            // itself cannot suspend.
            setContentView(R.layout.dialog_content_loading_location) { t, view -> t.scope.launch { action(t, view) } }
        }

        fun setAnimation(animationRes: Int, loop: Boolean = true, reverse: Boolean = false, configure: ((Any?) -> Unit)? = null) {
            // A loop of false makes an AnimationDrawable one-shot. configure sees the view before
            // start, so it can adjust the drawable before it plays. The cast fails if the inflated
            // view is not an ImageView.
            setContentView(R.layout.dialog_content_animation) { _, view -> (view as ImageView).setImageResource(animationRes); (view.drawable as? AnimationDrawable)?.isOneShot = !loop; configure?.invoke(view); (view.drawable as? Animatable)?.start() }
        }

        fun setContentView(@LayoutRes contentViewLayoutRes: Int, onContentViewInitialized: ((MessageTransaction, View) -> Unit)?) {
            // Only one content view is allowed, so setLoadingLocation, setAnimation and direct
            // calls exclude each other.
            check(this.contentViewLayoutRes == 0)
            this.contentViewLayoutRes = contentViewLayoutRes
            this.onContentViewInitialized = onContentViewInitialized
        }

        fun setSmallImage(tint: Boolean, callback: suspend (Context) -> Drawable?) {
            // Only one small image source is allowed per builder.
            check(loadSmallImage == null)
            loadSmallImage = callback
            tintSmallImage = tint
        }

        fun setSmallImageRes(@DrawableRes drawableRes: Int, tint: Boolean = true) {
            // The drawable is loaded once, when this is called, and the loader returns that same
            // instance, which may be null.
            val drawable = AppCompatResources.getDrawable(context, drawableRes)
            setSmallImage(tint) { drawable }
        }

        fun setTitle(title: CharSequence) {
            // setTitleRes goes through here too, so only one of the two may be called.
            check(this.title == null)
            this.title = title
        }

        fun setTitleRes(@StringRes titleRes: Int) {
            setTitle(context.getText(titleRes))
        }

        fun setMessage(message: CharSequence, allowLinksInMessage: Boolean) {
            // Also guards setMessageRes and setMessageWithLearnMore.
            check(this.message == null)
            this.message = message
            this.allowLinksInMessage = allowLinksInMessage
        }

        fun setMessageRes(@StringRes messageRes: Int, allowLinksInMessage: Boolean = false) {
            setMessage(context.getText(messageRes), allowLinksInMessage)
        }

        fun setMessageWithLearnMore(@StringRes messageRes: Int, learnMoreLink: String) {
            val builder = SpannableStringBuilder()
            builder.append(context.getText(messageRes))
            builder.append(' ')
            // The learn-more link follows the message after a space, and links are then allowed so
            // that it can be tapped.
            SpanUtils.appendLink(builder, context, R.string.button_learn_more, null, OpenUrlAction(context, learnMoreLink))
            setMessage(builder, true)
        }

        fun setDisableButton(shouldDisable: Boolean, onPressed: (suspend (MessageTransaction, View) -> Unit)?) {
            // True shows the disable label, false the keep-disabled label; the callback is passed
            // through unchanged.
            setNegativeButtonRes(if (shouldDisable) R.string.button_disable else R.string.button_keep_disabled, onPressed)
        }

        fun setNegativeButton(text: CharSequence, onPressed: (suspend (MessageTransaction, View) -> Unit)?) {
            // Only one negative button is allowed, including those set by the enable/disable
            // helpers.
            check(negativeButtonText == null)
            negativeButtonText = text
            onNegativeButtonPressed = onPressed
        }

        fun setNegativeButtonRes(@StringRes textRes: Int, onPressed: (suspend (MessageTransaction, View) -> Unit)? = null) {
            setNegativeButton(context.getText(textRes), onPressed)
        }

        fun setPositiveButtonRes(@StringRes text: Int, @StringRes textSecondary: Int = 0, @StringRes textTertiary: Int = 0, clearsPreviousDialog: Boolean = false, clearsDialogGroupFromBackstack: Boolean = false, onPressed: (suspend (MessageTransaction, View) -> Unit)? = null) {
            // A resource id of 0 for the secondary or tertiary text means that text is left null.
            setPositiveButtonFull(context.getText(text), if (textSecondary != 0) context.getText(textSecondary) else null, if (textTertiary != 0) context.getText(textTertiary) else null, clearsPreviousDialog, clearsDialogGroupFromBackstack, onPressed)
        }

        fun setPositiveButtonFull(text: CharSequence, textSecondary: CharSequence?, textTertiary: CharSequence?, clearsPreviousDialog: Boolean, clearsDialogGroupFromBackstack: Boolean, onPressed: (suspend (MessageTransaction, View) -> Unit)?) {
            // Only one positive button is allowed, including those set by the enable/disable and
            // upgrade helpers.
            check(positiveButtonText == null)
            positiveButtonText = text
            positiveButtonSecondaryText = textSecondary
            positiveButtonTertiaryText = textTertiary
            positiveButtonClearsPreviousDialog = clearsPreviousDialog
            positiveButtonClearsDialogGroupFromBackstack = clearsDialogGroupFromBackstack
            onPositiveButtonPressed = onPressed
        }

        fun setOnDialogClosed(callback: (MessageTransaction, DialogResult) -> Unit) {
            // A second registration throws with this message.
            check(onDialogClosed == null) { "Another onDialogClosed callback was already registered" }
            onDialogClosed = callback
        }
    }
}
