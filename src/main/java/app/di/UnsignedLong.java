/*
 * Wraps a long whose 64 bits are read as an unsigned value. Ordering goes through ulongCompare,
 * while equality and hash use the raw bits. toString prints the unsigned decimal form.
 */
package app.di;

import kotlin.UnsignedKt;
import kotlin.text.CharsKt;

public final class UnsignedLong implements Comparable {
    public final long data;

    public UnsignedLong(long data) {
        this.data = data;
    }

    public static String toUnsignedString(long value) {
        String result;
        // Non-negative values print directly, since their signed and unsigned readings match.
        if (value >= 0) {
            CharsKt.checkRadix(10);
            result = Long.toString(value, 10);
        } else {
            long radix = 10;
            // unsigned division by the radix: halve first so the value fits in a signed long
            long quotient = ((value >>> 1) / radix) << 1;
            // The halved estimate is non-negative but can be one too small, leaving a remainder of
            // 10 to 19. For -1, the quotient 1844674407370955160 and remainder 15 become
            // 1844674407370955161 and 5, which prints 18446744073709551615.
            long remainder = value - (quotient * radix);
            if (remainder >= radix) {
                remainder -= radix;
                quotient++;
            }
            CharsKt.checkRadix(10);
            String head = Long.toString(quotient, 10);
            CharsKt.checkRadix(10);
            result = head + Long.toString(remainder, 10);
        }
        return result;
    }

    @Override
    public int compareTo(Object other) {
        long otherData = ((UnsignedLong) other).data;
        return UnsignedKt.ulongCompare(this.data, otherData);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof UnsignedLong) && this.data == ((UnsignedLong) obj).data;
    }

    @Override
    public int hashCode() {
        long value = this.data;
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return toUnsignedString(this.data);
    }
}
