/*
 * Moves a one-dimensional position under constant gravity pulling toward zero, clamped between
 * zero and a ceiling; the constructor validates gravity and ceiling, and advance integrates one
 * time step.
 */
package app.di;

public final class GravityMotion extends MotionState<GravityMotion> {
    public final float ceiling;
    public final float gravity;

    public GravityMotion(float position, float gravity, float ceiling, int mask) {
        super(position);
        this.gravity = gravity;
        // Bit 4 of the mask selects the default (unbounded) ceiling
        this.ceiling = (mask & 4) != 0 ? Float.MAX_VALUE : ceiling;
        if (!(gravity > 0.0f)) {
            throw new IllegalStateException("Gravity must be greater than zero".toString());
        }
        // The check uses the stored ceiling, so an invalid ceiling argument passes when bit value
        // 4 is set in the mask.
        if (!(this.ceiling > 0.0f)) {
            throw new IllegalStateException("Ceiling must be greater than zero".toString());
        }
    }

    @Override
    public void advance(long dtMs) {
        // Time is in milliseconds, so dividing by 1000 gives seconds: position 10, velocity 5, dt
        // 200 gives 11, and the old velocity is used before gravity lowers it.
        float newPosition = this.position + ((this.velocity * dtMs) / 1000);
        this.position = newPosition;
        this.velocity -= (this.gravity * dtMs) / 1000;
        if (newPosition > this.ceiling) {
            this.position = this.ceiling;
            this.velocity = 0.0f;
        } else if (newPosition < 0.0f) {
            this.position = 0.0f;
        }
    }
}
