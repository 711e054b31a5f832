/*
 * Shortens stack traces by collapsing back-to-back repeats of one block of frames, as in deep
 * recursion. collapse walks the frames once, mapping each frame to its last index; when a frame
 * recurs, it checks whether the block between the two occurrences repeats immediately.
 */
package app.di;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

public class StackTraceCompressor implements StackTraceFilter {
    /**
     * With the no-argument constructor this is 0, so no repeat copies survive and only the first
     * run of a block is kept.
     */
    public int maxRepeats;

    public StackTraceCompressor() {
    }

    public StackTraceCompressor(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    @Override
    public StackTraceElement[] collapse(StackTraceElement[] stackTrace) {
        int maxCycles = maxRepeats;
        Map<StackTraceElement, Integer> lastIndexByEntry = new HashMap<>();
        StackTraceElement[] collapsed = new StackTraceElement[stackTrace.length];
        int collapsedIndex = 0;
        int cycle = 1;

        for(int i = 0; i < stackTrace.length; i++) {
            StackTraceElement entryToCheck = stackTrace[i];
            Integer lastIndex = lastIndexByEntry.get(entryToCheck);
            if (lastIndex != null) {
                int loopLength = i - lastIndex;
                final int current = i;
                // The bounds test keeps current + offset inside the array, so a block that would
                // run past the end counts as no loop.
                boolean loopDetected = (i + loopLength) <= stackTrace.length && IntStream.range(0,
                                loopLength)
                        .allMatch(offset -> stackTrace[lastIndex + offset].equals(
                                stackTrace[current + offset]));

                if (loopDetected) {
                    int loopCount = i - lastIndex;
                    // Example: frames A,B,A,B,A,B,C with maxRepeats 2 become A,B,A,B,C, because
                    // the second A,B is copied and the third is skipped.
                    if (cycle < maxCycles) {
                        System.arraycopy(stackTrace, i, collapsed, collapsedIndex, loopCount);
                        collapsedIndex += loopCount;
                        cycle++;
                    }
                    lastIndexByEntry.put(entryToCheck, i);
                    // skip the rest of the repeated block
                    i += loopCount - 1;
                    continue;
                }
            }

            collapsed[collapsedIndex] = stackTrace[i];
            collapsedIndex++;
            // A non-repeating frame resets the count, so a later, separate loop gets its own
            // allowance.
            cycle = 1;
            lastIndexByEntry.put(entryToCheck, i);
        }

        StackTraceElement[] finalTrace = new StackTraceElement[collapsedIndex];
        System.arraycopy(collapsed, 0, finalTrace, 0, collapsedIndex);

        // The input array itself is returned when no frame was removed.
        return (finalTrace.length < stackTrace.length) ? finalTrace : stackTrace;
    }
}
