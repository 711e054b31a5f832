/*
 * A Screen for one item that bundles its payload, timer and opaque objects into one
 * ItemScreenDependencies and starts from a fresh ScreenState.
 */
package app.di;

/** A screen that stands for one item (an app's page): ScreenNavigator.replaceScreen moves to it. */
public class ItemScreen extends Screen {
    public final ScreenAction transitionOptions;
    public final ActivityHolder item;
    public final ItemScreenDependencies dependencies;

    public ItemScreen(ScreenAction transitionOptions, ActivityHolder item, FeedItemBase.Payload payload, Timer preferences,
            Object analytics, Object resources, Object scheduler, Object router, Object formatter, Object clock) {
        // Reading item.key here throws NullPointerException for a null item, before any field is
        // set.
        super(payload, item.key, null);
        this.transitionOptions = transitionOptions;
        this.item = item;
        this.dependencies = new ItemScreenDependencies(payload, preferences, analytics, resources, scheduler, router, formatter, clock);
        this.state = new ScreenState();
    }
}
