/*
 * Turns text typed on the home screen into hidden debug commands and runs the matching action
 * against launcher services taken from the Koin container. handleCommand lowercases the input and
 * strips whitespace and hyphens. Input with a dot is split into a command name plus arguments; any
 * other input is matched as one whole word. Most cases pair a String.hashCode switch with an
 * equals check, so a hash collision alone never runs an action. Actions launch coroutines on the
 * activity's scope, write SharedPreferences, enqueue WorkManager jobs or open dialogs through
 * DialogManager. After a command that returns true, expired items are checked if the screen did
 * not change, and a toast is shown.
 */
package app.di;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.icon.icon_pack.custom_icon.CustomIconUploadWorker;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.notification.batching.BatchedNotificationsActivity;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.usage.UsageReportUploadWorker;
import dralalio.launcher.widget.WidgetManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

/**
 * Handles the hidden debug commands that are entered as text.
 */
public final class     DebugCommandHandler
        implements     KoinComponent, SecretCommandJob.Handler {

    /**
     * Holds no state; its constructor ignores the marker argument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * activity and context are set to the same HomeActivity instance. The Context-typed field
     * exists for calls that only need a Context.
     */
    public final     HomeActivity    activity;
    public final     Context         context;
    /**
     * Scope taken from ActionUtils.getScope(activity); most task classes below are launched on it
     * with the default coroutine context and start mode.
     */
    public final     CoroutineScope   scope;
    /**
     * Each Lazy below comes from KoinJavaComponent.inject, so the service is resolved only on the
     * first getValue() call. A command therefore creates only the services it touches.
     */
    public final     Lazy            dialogHost = KoinJavaComponent.inject(
            DialogManager.class);
    public final     Lazy            onboardingState = KoinJavaComponent.inject(
            OnboardingController.class);
    public final     Lazy            iconRefresher = KoinJavaComponent.inject(
            IconRefresher.class);

    /**
     * Despite its name, this Lazy resolves BillingRepository; getSettingsOf casts it to that type.
     */
    public final     Lazy            settings = KoinJavaComponent.inject(
            BillingRepository.class);
    /**
     * This Lazy resolves Settings, not SharedPreferences; the SharedPreferences instance comes
     * from the preferences field.
     */
    public final     Lazy            prefsLazy = KoinJavaComponent.inject(
            Settings.class);

    public final     Lazy            widgetHost = KoinJavaComponent.inject(
            HomeWidgets.class);

    public final     Lazy            usageTracker = KoinJavaComponent.inject(
            UsageTracker.class);

    public final     Lazy            navigatorLazy = KoinJavaComponent.inject(
            ScreenNavigator.class);
    public final     Lazy            database = KoinJavaComponent.inject(
            Database.class);
    public final     Lazy            preferences = KoinJavaComponent.inject(
            SharedPreferences.class);

    public final     Lazy            usageReportService = KoinJavaComponent.inject(
            UsageReportService.class);
    public final     Lazy            surveyFactory = KoinJavaComponent.inject(
            SurveyFactory.class);
    public final     Lazy            iconPackManager = KoinJavaComponent.inject(
            IconPackPrefs.class);

    public final     Lazy            billingManager = KoinJavaComponent.inject(
            BillingManager.class);

    public final     Lazy            demoManager = KoinJavaComponent.inject(
            DemoManager.class);

    public final     Lazy            vibrationService = KoinJavaComponent.inject(
            VibrationHelper.class);

    /**
     * Resolves ExecutorProvider. handleCommand reads it first to decide whether any command may
     * run at all.
     */
    public final     Lazy            promptSettings = KoinJavaComponent.inject(
            ExecutorProvider.class);

    /**
     * HomeActivity is passed in because several commands need it as an Activity, as a Context for
     * WorkManager, or for its root view.
     */
    public DebugCommandHandler(HomeActivity homeActivity) {
        activity = homeActivity;
        context = homeActivity;
        scope = ActionUtils.getScope(homeActivity);
    }

    /**
     * Static accessor that gives outside code the BillingRepository behind the settings Lazy. The
     * first call on a handler resolves it through Koin.
     */
    public static final BillingRepository getSettingsOf(DebugCommandHandler handler) {
        return (BillingRepository) handler.settings.getValue();
    }

    /**
     * Returns true only when the text names a known command with valid arguments. Work started in
     * a coroutine, dialog or WorkManager job may still be running or may fail after true is
     * returned. Commands that do nothing outside debug mode, such as dumpusage, still return true.
     */
    public final boolean    handleCommand(String command) {
        boolean result;

        // While this ExecutorProvider reports a required update, no command is parsed or run and the call
        // returns false.
        if (((ExecutorProvider) this.promptSettings.getValue()).isUpdateAvailable()) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so names such as
        // "ignorepurchases" keep a plain "i" on Turkish-locale devices.
        String commandLow = command.toLowerCase(Locale.ROOT);
        // Removing whitespace and hyphens lets "Show App-Tags" and "showapptags" match the same
        // case. Dots are kept so the argument form below still works.
        Pattern separators = Pattern.compile("\\s|-");
        String normalized = separators.matcher(commandLow).replaceAll("");
        // Captured before any action runs so that the check at the end can tell whether the
        // command moved to another screen.
        FeedItemBase currentScreenBefore = getNavigator().getCurrentScreen();
        // A dot selects the argument form: the first part is the command name, and each case
        // checks parts.size() to fix how many arguments it takes. For example "resize.3.2" gives
        // ["resize", "3", "2"]; a wrong count returns false.
        if (StringsKt.contains(normalized, ".", false)) {
            char[] delimiters = {'.'};
            // A limit of 0 means no limit and keeps empty parts. For example "resize..2" gives
            // ["resize", "", "2"], and toIntOrNull("") yields null, so that input returns false.
            List parts = StringsKt.split(normalized, delimiters, false, 0);
            String commandName = (String) parts.get(0);
            // Each case compares the full name with equals after the hash match, so only exact
            // names run.
            switch (commandName.hashCode()) {
                case -1190396462:
                    if (commandName.equals("ignore") && parts.size() >= 2) {
                        // The argument is everything after the first dot, including any later
                        // dots. For example "ignore.a.b" passes "a.b", and "ignore." passes an
                        // empty string, because split gives ["ignore", ""] with size 2.
                        String argument = normalized.substring(commandName.length() + 1);
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IgnoreTask(this, argument));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -934437708:
                    // Both arguments must parse as integers, or the case returns false. The first
                    // goes to WidgetResizer.resize and the second becomes the focused widget's
                    // span.
                    if (commandName.equals("resize") && parts.size() == 3) {
                        Integer first = StringsKt.toIntOrNull((String) parts.get(1));
                        if (first != null) {
                            Integer second = StringsKt.toIntOrNull((String) parts.get(2));
                            if (second != null) {
                                ((WidgetResizer) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WidgetResizer.class), null, null)).resize(first);
                                WidgetItem focused = getWidgetHost().getWidgetPanel().getFocusedWidget();
                                // A focused widget that is not an AppWidgetItem is treated like no
                                // focus: the span is not changed and nothing is saved, but the
                                // command still returns true.
                                AppWidgetItem widget = focused instanceof AppWidgetItem ? (AppWidgetItem) focused : null;
                                if (widget != null) {
                                    widget.setSpan(second);
                                    // Launched after setSpan so the saved widget already carries
                                    // the new span.
                                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveWidgetTask(widget, this));
                                }
                                result = true;
                                break;
                            }
                        }
                    }
                    result = false;
                    break;
                case 101127:
                    if (commandName.equals("fab") && parts.size() == 2) {
                        // The stored characters come from the normalized input, so they are
                        // already lowercased with whitespace and hyphens removed. For example
                        // "FAB.A B" stores "ab".
                        String characters = (String) parts.get(1);
                        SharedPreferences.Editor editor = getPreferences().edit();
                        editor.putString("dralalio.launcher.key.FAB_CUSTOM_CHARACTERS", characters);
                        // The characters and the icon type are written in one editor and applied
                        // together. apply() writes to disk asynchronously.
                        editor.putInt("dralalio.launcher.key.FAB_ICON_TYPE", 3);
                        editor.apply();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1097202244:
                    // Takes two or three parts: a size and an optional "l". Because of the
                    // lowercasing, "L" matches as well.
                    if (commandName.equals("resizex") && parts.size() >= 2 && parts.size() < 4) {
                        // The equality check is only reached when a third part exists, so
                        // parts.get(2) is never out of range.
                        boolean withFlag = parts.size() == 3 && Intrinsics.areEqual(parts.get(2), "l");
                        // A size that does not parse falls through to false. A parsed size with no
                        // focused AppWidgetItem still returns true without changing anything.
                        Integer size = StringsKt.toIntOrNull((String) parts.get(1));
                        if (size != null) {
                            WidgetItem focused = getWidgetHost().getWidgetPanel().getFocusedWidget();
                            AppWidgetItem widget = focused instanceof AppWidgetItem ? (AppWidgetItem) focused : null;
                            if (widget != null) {
                                WidgetManager manager = (WidgetManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null);
                                int flags = widget.getFlags();
                                // Only bit 0x40 of the widget's existing flags changes. For
                                // example flags 0x03 become 0x43 with "l" and stay 0x03 without
                                // it. Flags 0x43 without "l" become 0x03.
                                manager.updateWidget(widget, null,
                                        withFlag ? flags | 0x40 : flags & ~0x40, size, null, null);
                            }
                            result = true;
                            break;
                        }
                    }
                    result = false;
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            // REPLACE makes enqueueUniqueWork cancel any pending or running work with the same
            // unique name before adding the new request. Both upload commands below use it.
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            switch (normalized.hashCode()) {
                case -2069498851:
                    if (normalized.equals("showapptags")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAppTagsTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -2056114370:
                    if (normalized.equals("snoozed")) {
                        // The notifications component is resolved only for its commandStore, which
                        // shows the resulting dialog.
                        NotificationsComponent component = ((NotificationsComponent) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationsComponent.class), null, null));
                        NotificationListener notificationListener = NotificationListener.Companion.getInstance();
                        NotificationPool pool = null;
                        // When no NotificationListener instance exists, pool and snoozed stay
                        // null, and the dialog shows the "none" text instead of failing.
                        if (notificationListener != null) {
                            pool = notificationListener.pool;
                        }
                        List<SnoozedNotification> snoozed = null;
                        if (pool != null) {
                            snoozed = pool.getSnoozeStore().items;
                        }
                        StringBuilder sb = new StringBuilder();
                        if (snoozed == null || snoozed.isEmpty()) {
                            sb.append("No snoozed notifications");
                        } else {
                            // Each notification's text is followed by a newline, so a list of two
                            // items yields "a\nb\n" with a trailing newline.
                            for (SnoozedNotification item : snoozed) {
                                sb.append(item.getNotification().text);
                                sb.append('\n');
                            }
                        }
                        String snoozedText = sb.toString();
                        component.commandStore.showDialog(false, null, new SnoozedListDialog(snoozedText));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1857640538:
                    if (normalized.equals("summary")) {
                        Context ctx = this.context;
                        Intent intent = new Intent(ctx, BatchedNotificationsActivity.class);
                        // The intent is prepared through ActionUtils before launch; source bounds
                        // are cleared so no view rectangle is attached.
                        ActionUtils.prepareIntent(intent, false, 1);
                        intent.setSourceBounds(null);
                        ActivityOptionsHelper optionsHelper = ActivityOptionsHelper.INSTANCE;
                        Bundle viewOptions = optionsHelper.fromView(null);
                        // Options built from a view are preferred. Here the view is null, and
                        // whenever fromView returns null the options are built from the context
                        // instead.
                        Bundle options = viewOptions == null ? optionsHelper.fromContext(ctx) : viewOptions;
                        // The narrower ActivityNotFoundException must be caught before Exception.
                        // A missing activity shows a short toast; any other failure shows a
                        // generic error and is reported. Both paths still return true.
                        try {
                            ctx.startActivity(intent, options);
                        } catch (ActivityNotFoundException e) {
                            ToastHelper.show(ctx, R.string.error_app_not_available, ctx, Toast.LENGTH_SHORT);
                        } catch (Exception e) {
                            ErrorReporter errorReporter = ErrorReporter.INSTANCE;
                            errorReporter.showError(ctx, R.string.error_unknown);
                            errorReporter.report(e, null);
                        }
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1797522515:
                    if (normalized.equals("mydeviceisrooted")) {
                        ((RootDetector) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(RootDetector.class), null, null)).markRooted();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1680800178:
                    if (normalized.equals("dumpusageoflastweek")) {
                        CoroutineScope weekScope = this.scope;
                        DialogManager store = getCommandStore();
                        Database database = (Database) this.database.getValue();
                        // Outside debug mode nothing is launched, but the command still counts as
                        // handled and the confirmation toast appears.
                        if (LauncherApplication.debugMode) {
                            BuildersKt.launch(weekScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DumpWeeklyUsageTask(store, database));
                        }
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1521920421:
                    if (normalized.equals("fontscale")) {
                        // compute is called with (true, false). A null result is treated as a
                        // scale of 1.0 for both values.
                        FontScale fontScale = ((TypographyProvider) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(TypographyProvider.class), null, null)).getFontScaler().compute(true, false);
                        // String.format without a locale uses the device default, so the separator
                        // may be a comma. With no scale the message reads "primary: 1.00,
                        // uppercase: 1.00".
                        String message = "primary: " + String.format("%.2f",
                                Arrays.copyOf(new Object[]{Float.valueOf(fontScale != null ? fontScale.primary : 1.0F)},
                                1)) + ", uppercase: " + String.format("%.2f",
                                Arrays.copyOf(new Object[]{Float.valueOf(fontScale != null ? fontScale.uppercase
                                : 1.0F)}, 1));
                        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1396403247:
                    if (normalized.equals("suppresssetlauncherprompt")) {
                        ExecutorProvider launcherPrompt = (ExecutorProvider) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ExecutorProvider.class), null, null);
                        // Flips the suppression flag and then requests the default-launcher
                        // prompt, so the new suppression state is already in place when the
                        // request is handled.
                        launcherPrompt.setPromptSuppressed(!launcherPrompt.isPromptSuppressed());
                        launcherPrompt.requestSetDefaultLauncher();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1391403500:
                    if (normalized.equals("resetsimilarappscache")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetSimilarAppsCacheTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1334748115:
                    if (normalized.equals("dumpusage")) {
                        Context usageContext = this.context;
                        CoroutineScope usageScope = this.scope;
                        DialogManager store = getCommandStore();
                        UsageTracker tracker = (UsageTracker) this.usageTracker.getValue();
                        ScreenNavigator navigator = getNavigator();
                        if (LauncherApplication.debugMode) {
                            BuildersKt.launch(usageScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DumpUsageTask(usageContext, store, tracker, navigator));
                        }
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1322221557:
                    if (normalized.equals("refreshcolors")) {
                        ((LauncherConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(LauncherConfig.class), null, null)).onWallpaperColorsChanged(true, false, null);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1320641877:
                    if (normalized.equals("dumpne")) {
                        // Computed once and reused for both Koin lookups, which both go to the
                        // same scope.
                        boolean isScopeHolder = (Object) this instanceof KoinScopeComponent;
                        NotificationsComponent component = (NotificationsComponent) (isScopeHolder ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationsComponent.class), null, null);
                        NotificationDumper dumper = (NotificationDumper) (isScopeHolder ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationDumper.class), null, null);
                        // Launched on the notifications component's own scope rather than this
                        // handler's scope.
                        BuildersKt.launch(component.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DumpNotificationsTask(component, dumper));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1217487446:
                    if (normalized.equals("hidden")) {
                        getNavigator().showHideApps(false);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1097329270:
                    if (normalized.equals("logout")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -1008770331:
                    if (normalized.equals("orders")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowOrdersTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -940728667:
                    if (normalized.equals("resetfabactions")) {
                        // Clears both the stored FAB actions in the widget host's prefs and those
                        // set on its screen, so the persisted and displayed values agree.
                        getWidgetHost().getPrefs().setFabActions(null);
                        getWidgetHost().getScreen().setFabActions(null);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -909874811:
                    if (normalized.equals("presshometosearch")) {
                        PreferenceToggles.toggle(getPreferences(), "dralalio.launcher.key.PRESS_HOME_TO_SEARCH", false, false);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -891050150:
                    if (normalized.equals("survey")) {
                        // The survey is created with this handler's scope, but its task is
                        // launched on the scope the survey exposes.
                        Survey survey = ((SurveyFactory) this.surveyFactory.getValue()).create(this.scope);
                        BuildersKt.launch(survey.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowSurveyTask(survey));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -778630656:
                    if (normalized.equals("ignorepurchases")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IgnorePurchasesTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -669312947:
                    if (normalized.equals("showprotipbundle")) {
                        ((OnboardingManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null)).setFlag(16384L, false);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -642210744:
                    if (normalized.equals("showmostusedappstags")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowMostUsedAppsTagsTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -438831353:
                    if (normalized.equals("removepopupwidgets")) {
                        getWidgetHost().removePopupWidgets();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -416447130:
                    if (normalized.equals("screenshot")) {
                        // The instance is not kept; only its construction runs here.
                        new ScreenshotTaker(this.activity);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -256474311:
                    if (normalized.equals("toggleiaautoreplace")) {
                        IconAssistant assistant = (IconAssistant) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(IconAssistant.class), null, null);
                        // With the assistant disabled, only a long toast appears and nothing is
                        // written, but the command still returns true.
                        if (!assistant.enabled) {
                            Toast.makeText(this.context, "Please enable the Icon Assistant first", Toast.LENGTH_LONG).show();
                            result = true;
                            break;
                        } else {
                            // The new value is the inverse of what canAutoApply reports now. It is
                            // written to the assistant's preferences first, and the same value is
                            // then handed to the task.
                            boolean autoApplyEnabledByUser = !assistant.canAutoApply();
                            DatabaseUtil.putBoolean(assistant.preferences, "dralalio.launcher.key.ICON_ASSISTANT_AUTO_APPLY_ENABLED", autoApplyEnabledByUser);
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleAutoReplaceTask(this, autoApplyEnabledByUser));
                            result = true;
                            break;
                        }
                    }
                    result = false;
                    break;
                case -245877110:
                    if (normalized.equals("checkvibration")) {
                        VibrationHelper vibrationHelper = (VibrationHelper) this.vibrationService.getValue();
                        Boolean supported = null;
                        // Before Oreo the answer is false at once. On Oreo or later the effect
                        // query runs only when SdkVersion.supportsEffectQuery holds and a vibrator
                        // exists.
                        if (!SdkVersion.isAtLeastOreo) {
                            supported = Boolean.FALSE;
                        } else if (SdkVersion.supportsEffectQuery) {
                            Vibrator vibrator = vibrationHelper.vibrator;
                            if (vibrator != null) {
                                // 2 is VibrationEffect.EFFECT_TICK; answers are 0 unknown, 1 yes, 2 no
                                int[] effectSupport = vibrator.areEffectsSupported(VibrationEffect.EFFECT_TICK);
                                // One effect was queried, so exactly one answer is expected. An
                                // "unknown" answer leaves supported null so the fallback below
                                // decides.
                                if (effectSupport.length == 1) {
                                    if (effectSupport[0] == Vibrator.VIBRATION_EFFECT_SUPPORT_YES) {
                                        supported = Boolean.TRUE;
                                    } else if (effectSupport[0] == Vibrator.VIBRATION_EFFECT_SUPPORT_NO) {
                                        supported = Boolean.FALSE;
                                    }
                                }
                            }
                        }
                        if (supported == null) {
                            // The helper decides from the activity's root view when the platform
                            // query gave no yes or no.
                            supported = vibrationHelper.checkSupport(this.activity.getRootView());
                        }
                        int resId;
                        if (Intrinsics.areEqual(supported, Boolean.TRUE)) {
                            resId = R.string.vibration_supported_yes;
                        } else if (Intrinsics.areEqual(supported, Boolean.FALSE)) {
                            resId = R.string.vibration_supported_no;
                        } else {
                            // supported is a Boolean, so once TRUE and FALSE are ruled out it can
                            // only be null here; the throw only keeps the branch exhaustive.
                            if (supported != null) {
                                throw new NoWhenBranchMatchedException();
                            }
                            resId = R.string.vibration_supported_unknown;
                        }
                        getCommandStore().showDialog(false, null, new VibrationSupportDialog(resId));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -232997395:
                    if (normalized.equals("refreshnotifications")) {
                        Objects.requireNonNull((Settings) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Settings.class), null, null));
                        NotificationListener listener = NotificationListener.Companion.getInstance();
                        // Without a listener instance there is nothing to refresh, so a short
                        // error toast is shown; the command still returns true.
                        if (listener != null) {
                            listener.refresh();
                        } else {
                            Context ctx = this.context;
                            ToastHelper.show(ctx, R.string.error_unknown, ctx, Toast.LENGTH_SHORT);
                        }
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -151148932:
                    if (normalized.equals("usageid")) {
                        getCommandStore().showDialog(false, null, new UsageIdDialog(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -37465825:
                    if (normalized.equals("refreshicons")) {
                        ((IconRefresher) this.iconRefresher.getValue()).refresh(RefreshRequest.Target.ALL_ICONS);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case -36490761:
                    if (normalized.equals("sendchangelognotification")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendChangelogNotificationTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 3135:
                    if (normalized.equals("ba")) {
                        ((IconRefresher) this.iconRefresher.getValue()).refresh(RefreshRequest.Target.APP_ALL_PROPERTIES);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 3079651:
                    if (normalized.equals("demo")) {
                        ((DemoManager) this.demoManager.getValue()).start();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 3449635:
                    if (normalized.equals("pro0")) {
                        // Stored purchases are cleared first; updatePurchase then sets the current
                        // purchase to null with an UNKNOWN origin.
                        getBillingManager().clearPurchases();
                        getBillingManager().updatePurchase(null, PurchaseOrigin.UNKNOWN);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 21116443:
                    if (normalized.equals("onboarding")) {
                        ((OnboardingController) this.onboardingState.getValue()).setEnabled(true);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 36854268:
                    if (normalized.equals("googlequicksearch")) {
                        FabController fabController = getNavigator().getSearchBar().fabController;
                        // The new action is set only on the screen, not in the widget host's
                        // prefs, unlike resetfabactions which writes both.
                        FabAction action = fabController.actionFactory.create(4);
                        fabController.widgetHost.getScreen().setFabActions(action);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 127758529:
                    if (normalized.equals("weathertime")) {
                        getCommandStore().showDialog(false, null, new WeatherTimeDialog(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 177588420:
                    if (normalized.equals("restorepurchases")) {
                        getBillingManager().restorePurchases();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 330593344:
                    if (normalized.equals("ibims1toolbar")) {
                        ToolbarViewModel toolbarViewModel = getNavigator().getSearchBar().getState();
                        // XOR with true flips the toolbar state.
                        toolbarViewModel.toolbarEnabled ^= true;
                        ToolbarIcon rightIcon = null;
                        // The right-hand search icon is created only when the toolbar has just
                        // been turned off. Turning it on clears the icon to null.
                        if (!toolbarViewModel.toolbarEnabled) {
                            rightIcon = new ToolbarIcon(toolbarViewModel.context, R.drawable.ic_search_24dp);
                        }
                        toolbarViewModel.rightIcon = rightIcon;
                        SharedPreferences.Editor editor = toolbarViewModel.preferences.edit();
                        // The new state is saved before the change listener is told, so a listener
                        // that reads the preference sees the new value.
                        editor.putBoolean("KEY_TOOLBAR", toolbarViewModel.toolbarEnabled);
                        editor.apply();
                        toolbarViewModel.changeListener.onChanged(toolbarViewModel);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 803069729:
                    if (normalized.equals("analyticsid")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAnalyticsIdTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 811937140:
                    if (normalized.equals("uploadusagereport")) {
                        UsageReportService reportService = ((UsageReportService) this.usageReportService.getValue());
                        // one week in milliseconds
                        reportService.setLastReportTime(System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS);
                        // Set before enqueuing, so the backdated time is already stored when the
                        // job is scheduled.
                        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UsageReportUploadWorker.class).build();
                        // A unique work name means repeating the command while an upload is
                        // pending replaces it rather than queuing a second one.
                        WorkManager.getInstance(activity).enqueueUniqueWork("UsageReportUploadWork.OneTime", policy, Collections.singletonList(uploadWorkRequest));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 869085183:
                    if (normalized.equals("installationtoken")) {
                        FirebaseApp app = FirebaseApp.getInstance();
                        // get() checks that the app is not deleted before its components are read.
                        ((FirebaseInstallations) app.get(FirebaseInstallationsApi.class)).getToken(true).addOnCompleteListener(new TokenListener(this, 2));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1073733049:
                    if (normalized.equals("uploadicons")) {
                        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(CustomIconUploadWorker.class).build();
                        WorkManager.getInstance(activity).enqueueUniqueWork("CustomIconUploadWork.OneTime", policy, Collections.singletonList(uploadWorkRequest));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1098168578:
                    if (normalized.equals("clearlocation")) {
                        ((LocationStore) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(LocationStore.class), null, null)).clear();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1152977669:
                    if (normalized.equals("showonboardingtipbundle")) {
                        ((OnboardingManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null)).setFlag(64L, false);
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1272354024:
                    if (normalized.equals("notifications")) {
                        NotificationsComponent component = ((NotificationsComponent) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationsComponent.class), null, null));
                        Settings settings = component.settings;
                        NotificationListener listener = NotificationListener.Companion.getInstance();
                        NotificationLog notificationLog;
                        if (listener != null) {
                            // A log is built only when the listener instance exists. Otherwise
                            // notificationLog stays null and the error toast below is shown.
                            notificationLog = new NotificationLog(settings.context, listener);
                        } else {
                            notificationLog = null;
                        }
                        if (notificationLog == null) {
                            Context componentContext = component.context;
                            ToastHelper.show(componentContext, R.string.error_unknown, componentContext, Toast.LENGTH_SHORT);
                            result = true;
                            break;
                        } else {
                            // The dialog title comes from a string resource read through the
                            // component's context, and the body is the log's content.
                            CharSequence title = component.context.getText(R.string.dialog_notif_log_title);
                            String text = notificationLog.content;
                            component.commandStore.showDialog(false, null, new NotificationLogDialog(title, text));
                            result = true;
                            break;
                        }
                    }
                    result = false;
                    break;
                // This case has no equals check, so any text with this hash returns false; no
                // confirmation toast is shown for it.
                case 1536904518:
                    // "checkout" is recognized but does nothing
                    result = false;
                    break;
                case 1753355783:
                    if (normalized.equals("legacycalendar")) {
                        SharedPreferences sharedPreferences = getPreferences();
                        // A missing value counts as false, so the first use turns direct opening
                        // on and the next use turns it off again.
                        boolean openDirectly = sharedPreferences.getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", !openDirectly);
                        editor.apply();
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1846305245:
                    if (normalized.equals("newyear")) {
                        ((SurveyFactory) this.surveyFactory.getValue()).create(this.scope)
                                .show((NewYearGreeting) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NewYearGreeting.class), null, null));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1900801155:
                    if (normalized.equals("localeen")) {
                        SharedPreferences preferences = getPreferences();
                        Locale locale = null;
                        // Toggles a forced locale. With none set, Locale.US is stored as its
                        // language tag "en-US". With one set, locale stays null, and putString
                        // with null removes the key.
                        if (preferences.getString("dralalio.launcher.key.FORCED_LOCALE", null) == null) {
                            locale = Locale.US;
                        }
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("dralalio.launcher.key.FORCED_LOCALE", locale != null ? locale.toLanguageTag() : null);
                        editor.apply();
                        // The task runs after apply() has queued the change, so it works with the
                        // already updated in-memory preference.
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyLocaleTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                case 1919070660:
                    if (normalized.equals("togglematerialyou")) {
                        // The preference is toggled before the restart, so it stays changed even
                        // when no AlarmManager is available and the process keeps running.
                        PreferenceToggles.toggle(getPreferences(), "dralalio.launcher.key.USE_MATERIAL_YOU_COLORS", true, true);
                        Context restartContext = this.activity;
                        AlarmManager alarm = ContextCompat.getSystemService(restartContext, AlarmManager.class);
                        // Without an AlarmManager a restart cannot be scheduled, so the process is
                        // not ended; the command shows an error toast and returns true.
                        if (alarm == null) {
                            Toast.makeText(restartContext, restartContext.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
                            result = true;
                            break;
                        }
                        // The two flag values differ only by FLAG_IMMUTABLE. That bit is added only
                        // where SdkVersion.atLeastM holds.
                        int flags = SdkVersion.atLeastM ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT;
                        // restart the launcher shortly after the process exits
                        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                                PendingIntent.getActivity(restartContext, 15476, new Intent(restartContext, HomeActivity.class),
                                flags));
                        // System.exit does not return, so the confirmation toast and the expiry
                        // check at the end never run for this command.
                        System.exit(0);
                        // Only satisfies the compiler's flow analysis, which does not know that
                        // System.exit never returns.
                        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                    }
                    result = false;
                    break;
                case 2047410822:
                    if (normalized.equals("showbackendsimilaricons")) {
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowBackendSimilarIconsTask(this));
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                default:
                    result = false;
                    break;
            }
        }
        if (result) {
            // Expired items are checked only when the command left the same screen showing. If a
            // command opened another screen, for example through showHideApps, the check is
            // skipped.
            if (Intrinsics.areEqual(currentScreenBefore, getNavigator().getCurrentScreen())) {
                getNavigator().checkExpiredItems();
            }
            // A fixed short toast confirms every command that returned true, whatever its action
            // did.
            Toast.makeText(this.activity, "\ud83d\udca1", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Resolves the SharedPreferences Lazy on first use; it is shared by the fab,
     * presshometosearch, legacycalendar, localeen and togglematerialyou commands.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences.getValue();
    }

    /**
     * Used both before and after the command, so the navigator is always resolved whenever
     * handleCommand gets past the update check.
     */
    public final ScreenNavigator getNavigator() {
        return (ScreenNavigator) this.navigatorLazy.getValue();
    }

    public final HomeWidgets getWidgetHost() {
        return (HomeWidgets) this.widgetHost.getValue();
    }

    @Override
    public Koin getKoin() {
        // Returns the global Koin container, the same one the inline lookups in handleCommand use
        // when this object has no own scope.
        return GlobalContext.INSTANCE.get();
    }

    public final BillingManager getBillingManager() {
        return (BillingManager) this.billingManager.getValue();
    }

    /**
     * Resolves the DialogManager Lazy; the dump, vibration, usage ID and weather dialogs are shown
     * through it.
     */
    public final DialogManager getCommandStore() {
        return (DialogManager) this.dialogHost.getValue();
    }

    /**
     * Empty companion holder kept as a static singleton.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
