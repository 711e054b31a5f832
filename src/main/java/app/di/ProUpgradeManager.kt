package app.di

import android.content.Context
import android.os.Bundle
import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Offers the pro upgrade and runs its purchase flow through the purchase service. */
class ProUpgradeManager(
    private val context: Context,
    private val billing: BillingRepository,
    private val host: DialogManager,
    private val analytics: Connection,
    private val scope: CoroutineScope,
) : ProOffers {
    fun interface Action {
        fun open(view: View?)
    }

    /** The pro entry's texts and what a tap on it does; as a button, the summary is its second line. */
    class Offer(@JvmField val title: CharSequence, @JvmField val summary: CharSequence, @JvmField val action: Action) :
        ProOffers.ButtonTexts {
        override val text get() = title
        override val secondaryText get() = summary
        override fun open(view: View) = action.open(view)
    }

    override fun getButtonTexts(useShortText: Boolean, source: UpgradeSource) = createOffer(useShortText, source)

    fun createOffer(shortText: Boolean, source: UpgradeSource) = Offer(
        context.getString(R.string.pro_offer_title),
        context.getString(if (shortText) R.string.pro_offer_summary_short else R.string.pro_offer_summary),
    ) { showUpgrade(null, source) }

    /** Shows the upgrade offer on dialogHost, or the app's dialog host when null; its button starts the purchase flow. */
    fun showUpgrade(dialogHost: DialogManager?, source: UpgradeSource): Job = scope.launch {
        analytics.logEvent("pro_upgrade_shown", Bundle().apply { putString("source", source.name) })
        val dialogs = dialogHost ?: host
        val choice = dialogs.showResultDialog {
            setTitleRes(R.string.pro_offer_title)
            setMessageRes(R.string.pro_offer_summary)
            setPositiveButtonRes(R.string.pro_offer_buy)
        }
        if (choice != DialogResult.POSITIVE) return@launch
        val outcome = billing.launchPurchase(dialogs)
        Logger.info("Pro upgrade from $source: $outcome")
    }

    fun showUpgradeDialog(dialogHost: DialogManager): Job = showUpgrade(dialogHost, UpgradeSource.UNKNOWN)
}
