/*
 * Decides when to show two home-screen promotions, building their cards and acting on their
 * buttons: one asks the user to make this app the default launcher, the other offers an update.
 * The constructor registers the instance with the lifecycle callbacks and the remote config, so
 * callers reach it through the interface methods and never call in a set order. State is shared in
 * three places: the preferences hold the first start time and the suppression flag,
 * updateAvailable caches the last update check, and lastCheckTime limits periodic checks to one a
 * day. The update button tries the store page first and opens a download URL if that fails.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import dralalio.launcher.util.SwitchCaseException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;

public final class DefaultLauncherPrompt implements ItemModel, PromptSource, RemoteConfigListener, ExecutorProvider {
    /**
     * Cached result of checkUpdateRequired; refreshUpdateState and checkPeriodically write it, and
     * showUpdateDialog and isUpdateAvailable read it without checking again.
     */
    public boolean updateAvailable;
    public final Context context;
    public final ClipboardService remoteConfig;
    public final SharedPreferences preferences;
    public final PromotionManager launcherEvents;
    public final ApiClient storeProvider;
    /**
     * Starts at 0, so the first checkPeriodically call always passes the 24-hour test.
     */
    public long lastCheckTime;

    public DefaultLauncherPrompt(final Context context,
                                 final ClipboardService remoteConfig,
                                 final SharedPreferences preferences,
                                 final PromotionManager launcherEvents,
                                 final ApiClient storeProvider,
                                 final Timer timer) {
        this.context = context;
        this.remoteConfig = remoteConfig;
        this.preferences = preferences;
        this.launcherEvents = launcherEvents;
        this.storeProvider = storeProvider;
        // The contains check keeps the listener list free of duplicates, so building more than one
        // instance on the same lifecycle callbacks adds this object only once.
        final HomeActivityLifecycleCallbacks lifecycleCallbacks = timer.getLifecycleCallbacks();
        if (!lifecycleCallbacks.listeners.contains(this))
            lifecycleCallbacks.listeners.add(this);
        remoteConfig.addListener(this);
    }

    @Override
    public HomeCard createPromotionCard(final ChangeEvent state, final HomeCard.Builder builder) {
        switch (state) {
            case SET_DEFAULT_LAUNCHER: {
                // getFirstStartTime falls back to the current time when nothing is stored, which
                // makes elapsed about 0 and picks the first-time message.
                final long elapsed = System.currentTimeMillis() - getFirstStartTime();
                final int message;
                // For example, a first start 30 hours ago gives 108,000,000 ms, which is over the
                // 86,400,000 ms limit and picks select_home_again.
                if (elapsed < 24 * 60 * 60 * 1000L) {
                    message = R.string.select_home_first_time;
                } else {
                    message = R.string.select_home_again;
                }
                return CardFactory.createCard(
                    builder.context,
                    builder,
                    message,
                    null,
                    R.string.button_sure,
                    null,
                    R.drawable.ic_home_24dp,
                    null,
                    0,
                    (Function2) (card, view) -> {
                        // Checks again at click time, so if the user made this the default after
                        // the card was shown, nothing happens.
                        if (!HomeSettings.INSTANCE.isDefaultHome(context)) {
                            HomeSettings.INSTANCE.
                                openHomeSettings(context, (View) view);
                            // The monitor job runs in a scope built from the ApiClient's context
                            // and gets this card; CoroutineStart.DEFAULT schedules it at once.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.storeProvider.getStore()),
                                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new HomeLauncherMonitorJob(this, (HomeCard) card));
                        }
                        return Unit.INSTANCE;
                    }
                );
            }
            case UPDATE_LAUNCHER: {
                return CardFactory.createCard(
                    builder.context,
                    builder,
                    R.string.update_prompt_title,
                    null,
                    R.string.update_prompt_positive,
                    null,
                    R.drawable.ic_get_app_24dp,
                    null,
                    0,
                    (Function2) (builder2, view) -> {
                        onUpdateButtonClick(this, (View) view);
                        return Unit.INSTANCE;
                    }
                );
            }
            default:
                throw new SwitchCaseException(state);
        }
    }

    // Falls back to the remotely configured download page when no store can open the app page.
    public static void onUpdateButtonClick(final DefaultLauncherPrompt prompt, final View view) {
        // openMarketPage returns false when no matching store activity exists or when starting it
        // throws, and both cases fall back to the URL.
        boolean opened = prompt.openMarketPage(view);
        if (!opened) {
            String url = prompt.remoteConfig.getString("external_download_link");
            // Used when the remote config has no external_download_link value.
            if (url == null) url = "https://launcher-downloads.example/releases";
            ActionUtils.openUrl(prompt.context, url);
        }
    }

    @Override
    public boolean shouldShowPromotion(final ChangeEvent state) {
        boolean shouldPrompt;
        switch (state) {
            case SET_DEFAULT_LAUNCHER: {
                // resolveActivity with flags 0 returns the activity that would handle the HOME
                // intent; its package is compared with ours to tell whether we are the default
                // launcher.
                final ResolveInfo resolve = context.getPackageManager().resolveActivity(
                    new Intent(Intent.ACTION_MAIN). addCategory(Intent.CATEGORY_HOME), 0
                );
                boolean isLauncher;
                try {
                    isLauncher = resolve != null
                        && resolve.activityInfo != null
                        && Intrinsics.areEqual(
                            context.getPackageName(), resolve.activityInfo.packageName
                        );
                } catch (Exception e) {
                    ActionUtils.reportError(e, null, 1);
                    // If the check throws, the app is treated as the launcher, so a failed check
                    // suppresses the prompt instead of showing it.
                    isLauncher = true;
                }
                // The prompt needs both conditions: we are not the default home and the user has
                // not suppressed it.
                shouldPrompt = !isLauncher
                    && !isPromptSuppressed();
                break;
            }
            case UPDATE_LAUNCHER: {
                // Checks again on every call instead of reading the cached updateAvailable field.
                shouldPrompt = checkUpdateRequired();
                break;
            }
            default: {
                throw new SwitchCaseException(state);
            }
        }
        return shouldPrompt;
    }

    @Override
    public void requestSetDefaultLauncher() {
        launcherEvents.showPromotion(
            ChangeEvent.SET_DEFAULT_LAUNCHER, this
        );
    }

    @Override
    public void onDismissed() {}

    @Override
    public boolean isPromptSuppressed() {
        return preferences.getBoolean("dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", false);
    }

    @Override
    public boolean hasElapsedSinceFirstStart(final long milliseconds) {
        return System.currentTimeMillis() - getFirstStartTime() >= milliseconds;
    }

    /**
     * Three checks run in order and stop at the first hit: build age past expiry, min_version
     * above 704, then 704 in the blacklist. Example: with no expiration override and min_version
     * 705, the age check fails but 704 < 705 makes the result true.
     */
    public final boolean checkUpdateRequired() {
        final long now = System.currentTimeMillis();
        final Long expiration = this.remoteConfig.getLong(
            "app_version_expiration_length");
        // build time plus the configured expiry window (180 days by default)
        final long expiry = 1661581559319L
            + (expiration != null ? expiration.longValue() : 15552000000L);
        boolean expired = now > expiry;

        if (!expired) {
            Long minVersion = remoteConfig.getLong("min_version");
            if (minVersion != null) {
                // 704 is this build's version code
                expired = 704L < minVersion;
            }
        }

        if (!expired) {
            List blacklisted = remoteConfig.getList(
                "blacklisted_versions", null);
            // List.contains uses equals, so only a Long 704 in the list matches; an Integer 704
            // would not.
            expired = (blacklisted != null && !blacklisted.isEmpty()) && blacklisted.contains(704L);
        }

        return expired;
    }

    @Override
    public void refreshUpdateState() {
        // The promotion request is sent whether or not an update was found.
        updateAvailable = checkUpdateRequired();
        launcherEvents.showPromotion(
            ChangeEvent.UPDATE_LAUNCHER, this
        );
    }

    @Override
    public void setFirstStartTime(final long timestamp) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("dralalio.launcher.key.FIRST_START_TIME", timestamp);
        editor.apply();
    }

    @Override
    public boolean showUpdateDialog(DialogManager store) {
        // Relies on the cached flag, so it returns false until refreshUpdateState or
        // checkPeriodically has set it.
        if(!this.updateAvailable) {
            return false;
        }
        store.showDialog(
            false,
            null,
            (Function1) (dialogBuilder) -> {
                SpannableMessage.DialogBuilder dialog = (SpannableMessage.DialogBuilder) dialogBuilder;
                dialog.setTitleRes(dralalio.launcher.R.string.update_prompt_title);
                dialog.setPositiveButtonRes(
                    dralalio.launcher.R.string.update_prompt_positive,
                    0,
                    0,
                    false,
                    false,
                    new UpdateClickAction(DefaultLauncherPrompt.this)
                );
                dialog.setNegativeButtonRes(dralalio.launcher.R.string.button_cancel, null);
                return Unit.INSTANCE;
            }
        );
        return true;
    }

    @Override
    public void setPromptSuppressed(final boolean isSuppressed) {
        // Writes the same key that isPromptSuppressed reads.
        DatabaseUtil.putBoolean(preferences,
            "dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", isSuppressed
        );
    }

    @Override
    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    @Override
    public boolean openMarketPage(final View view) {
        final Context context = this.context;
        Intent install = new Intent(
            Intent.ACTION_VIEW,
            new Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", "dralalio.launcher")
                .build()
        );
        install.putExtra(Intent.EXTRA_REFERRER,
            new Uri.Builder()
                .scheme("android-app")
                .authority(context.getPackageName())
                .build()
        );
        List<ResolveInfo> matchingPackages = this.context.getPackageManager()
            .queryIntentActivities(install, 0);

        for (ResolveInfo info : matchingPackages) {
            // Only the activity from the hard-coded store package is used; the intent is made
            // explicit to its component, and other matching handlers are skipped.
            if (Intrinsics.areEqual(info.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                install.setComponent(
                    new ComponentName(info.activityInfo.applicationInfo.packageName,
                    info.activityInfo.name)
                );
                Context launchContext = this.context;
                ActionUtils.prepareIntent(install, false, 1);
                // The source bounds come from the view's screen position when a view is given, or
                // are null otherwise.
                install.setSourceBounds(
                    view != null ? ViewInsetsUtils.screenBounds(view) : null);
                ActivityOptionsHelper options = ActivityOptionsHelper.INSTANCE;
                // Launch options are built from the view when possible and from the context when
                // fromView returns null.
                Bundle launchOptions = options.fromView(view);
                if (launchOptions == null) {
                    launchOptions = options.fromContext(launchContext);
                }

                // Returns true only if startActivity does not throw. A missing activity shows a
                // toast, and any other exception is shown and passed to the error handler; both
                // then return false.
                try {
                    launchContext.startActivity(install, launchOptions);
                    return true;
                } catch (ActivityNotFoundException e) {
                    ToastHelper.
                        show(launchContext,
                            dralalio.launcher.R.string.error_app_not_available,
                            launchContext,0);
                } catch (Exception e) {
                    ErrorHandler handler = ErrorHandler.INSTANCE;
                    handler.showError(launchContext, dralalio.launcher.R.string.error_unknown);
                    handler.handle(e, null);
                }
                return false;
            }
        }
        // No activity matched the store package, so the caller falls back.
        return false;
    }

    @Override
    public void checkPeriodically() {
        long now = System.currentTimeMillis();
        // Runs at most once per 24 hours. For example, with lastCheckTime 0, the first call runs
        // and sets lastCheckTime to now, and a call one hour later does nothing.
        if (now > lastCheckTime + 24 * 60 * 60 * 1000L) {
            lastCheckTime = now;
            updateAvailable = checkUpdateRequired();
            // Unlike refreshUpdateState, the update promotion is requested only when an update is
            // needed.
            if (updateAvailable) {launcherEvents.showPromotion(
                ChangeEvent.UPDATE_LAUNCHER, this);
            }
            // The default-launcher request runs on every check that passes the time test, whatever
            // the update result.
            requestSetDefaultLauncher();
        }
    }

    @Override
    public long getFirstStartTime() {
        // Returns the current time when no first start has been stored, so
        // hasElapsedSinceFirstStart is false for any positive duration until setFirstStartTime
        // runs.
        return preferences.getLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis());
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    };
}
