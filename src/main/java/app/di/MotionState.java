package app.di;

/** A value in motion: its position and velocity, moved on by each time step. */
public abstract class MotionState<T extends MotionState<T>> {
    public float position;
    public float velocity;

    public MotionState(float position) {
        this.position = position;
    }

    /** Moves the state on by dtMs milliseconds. */
    public abstract void advance(long dtMs);
}
