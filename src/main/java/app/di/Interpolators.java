/*
 * Holds five shared TimeInterpolator instances, built once in the static initializer, and two
 * float helpers. clampedLerp maps a position in the range min to max onto a fraction and hands it
 * to lerp, which delegates to MathHelper.
 */
package app.di;

import android.animation.TimeInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class Interpolators {
	
	public static final TimeInterpolator linear;
	public static final TimeInterpolator decelerate;
	
	public static final TimeInterpolator overshoot;
	public static final TimeInterpolator anticipate;
	public static final TimeInterpolator bounce;

	/**
	 * Returns val1 below min and val2 above max. Otherwise the fraction is (pos - min) / (max -
	 * min); for example, pos 15 with min 10 and max 20 gives 0.5. Assumes min < max.
	 */
	public static float clampedLerp(final float val1, final float val2,
                                    final float min, final float max, final float pos) {
		if (pos < min) return val1;
		if (pos > max) return val2;

		return lerp(
            val1, val2,
			(pos - min) / (max - min)
		);
	}
	
    /**
     * Passes end, start, fraction, start to MathHelper.interpolate in that order.
     */
    public static float lerp(float start, float end, float fraction) {
        return MathHelper.
			interpolate(end, start, fraction, start);
    }
	
	static {
		linear = new LinearInterpolator();
		anticipate = new AnticipateInterpolator();
		overshoot = new OvershootInterpolator();
		bounce = new BounceInterpolator();
		decelerate = new DecelerateInterpolator();
	}
}
