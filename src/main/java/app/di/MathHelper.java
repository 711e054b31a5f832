package app.di;

/** Small arithmetic shared by the animation code. */
public final class MathHelper {

    private MathHelper() {
    }

    /** The point at fraction f from b towards a, shifted by c: (a - b) * f + c. */
    public static float interpolate(float a, float b, float f, float c) {
        return (a - b) * f + c;
    }
}
