/*
 * Verifies a collection of targets with retries and moves the manager's state from Verifying to
 * Verified or Failed. Each attempt runs verify on the IO dispatcher. A PvException adds to the
 * failure count, then either refreshes the session or reports the error, and the loop waits before
 * trying again. The failure, backoff and consecutive-error counters are shared Ref holders, so the
 * caller sees their updated values.
 */
package app.di

import dralalio.launcher.util.PvException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class VerificationJob(
    private val status: VerificationManager,
    private val failures: Ref.IntRef,
    private val backoff: Ref.LongRef,
    private val consecutiveErrors: Ref.IntRef,
    private val items: Collection<VerificationTarget>,
) {

    suspend fun invokeSuspend() {
        status.setState(VerificationState.Verifying)

        // attempt goes 0 to 3, and the check after each failure ends the loop once it reaches 4.
        val maxAttempts = 4
        var attempt = 0
        var error: PvException? = null
        var err: PvException? = null

        while (true) {
            try {
                Logger.info("Start verification (attempt #$attempt)")
                withContext(Dispatchers.IO) {
                    status.verify(items)
                }
                err = null
                break
            } catch (t: PvException) {
                Logger.warn("Verification failed: $t")

                ++failures.element

                if (t.isRateLimited) {
                    // A rate limit raises the wait to at least 6000 ms, so the next two waits are
                    // 6000 and 12000.
                    if (backoff.element < 6000L) {
                        backoff.element = 6000L
                    }

                    // Only a failure that is not rate-limited resets this shared counter, so its
                    // count can carry over from earlier use of the same Ref.
                    if (++consecutiveErrors.element >= 2) {
                        // Stop retrying and finish with this second rate limit
                        err = t
                        break
                    }
                } else {
                    consecutiveErrors.element = 0
                }

                // The state switches to Refreshing for the refresh call only, then returns to
                // Verifying before the next attempt.
                if (t.needsRefresh) {
                    status.setState(VerificationState.Refreshing)
                    status.session.refresh()
                    status.setState(VerificationState.Verifying)
                } else {
                    t.report()
                }

                error = t
            }

            if (++attempt >= maxAttempts) {
                err = error
                break
            }

            // A backoff of zero or less starts at 1000 ms, so three retries wait 1000, 2000 and
            // 4000.
            if (backoff.element <= 0L) backoff.element = 1000L
            delay(backoff.element)

            // Delay the next attempt by an exponential factor (backoff)
            backoff.element *= 2L
        }

        Logger.info("finishing verification: verificationSuccessful=${err == null}")

        // A null err means an attempt succeeded.
        status.setState(
            if (err != null)
                VerificationState.Failed(err)
            else
                VerificationState.Verified
        )
    }
}
