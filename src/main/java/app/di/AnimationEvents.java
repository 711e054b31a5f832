package app.di;

/** The home screen's animations that listeners hear of. */
public final class AnimationEvents {
    private AnimationEvents() {
    }

    public enum Event {
        TRANSITION_STARTED,
        TRANSITION_ENDED
    }
}
