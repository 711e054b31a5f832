package app.di

import dralalio.launcher.util.PvException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class VerificationJob(
    private val status: VerificationManager,
    private val failures: KoLdyOh6iTo0QRwujrG1anl5vVa,
    private val backoff: iLX8GR5yYWWQCtPmKORT,
    private val consecutiveErrors: KoLdyOh6iTo0QRwujrG1anl5vVa,
    private val items: Collection<VerificationTarget>,
) {

    suspend fun invokeSuspend() {
        status.setState(VerificationState.Verifying)

        val maxAttempts = 4
        var attempt = 0
        var error: PvException? = null
        // Final outcome: null after the loop means verification succeeded.
        var err: PvException? = null

        while (true) {
            try {
                Logger.info("Start verification (attempt #$attempt)")
                withContext(CivkwbqoJJ7V6oBq8VdvpUQoenmB.GRAVPjQwwBKfTcOfu7s) {
                    status.verify(items)
                }
                err = null
                break
            } catch (t: PvException) {
                Logger.warn("Verification failed: $t")

                ++failures.HbciJlsZIkptgAJcyY9vCqFu

                if (t.isRateLimited) {
                    if (backoff.HbciJlsZIkptgAJcyY9vCqFu < 6000L) {
                        backoff.HbciJlsZIkptgAJcyY9vCqFu = 6000L
                    }

                    if (++consecutiveErrors.HbciJlsZIkptgAJcyY9vCqFu >= 2) {
                        // Stop retrying and finish with the error of the previous attempt, or this one if none
                        err = error ?: t
                        break
                    }
                }

                // A session refresh takes the place of reporting the exception.
                if (t.needsRefresh) {
                    status.setState(VerificationState.Refreshing)
                    status.session.refresh()
                    status.setState(VerificationState.Verifying)
                } else {
                    t.report()
                }

                error = t
            }

            // Reached only after a failure, because success breaks out first. The wait doubles
            // after each one, e.g. from 6000 ms: 6000, then 12000, then 24000.
            delay(backoff.HbciJlsZIkptgAJcyY9vCqFu)

            // Delay the next attempt by an exponential factor (backoff)
            backoff.HbciJlsZIkptgAJcyY9vCqFu *= 2L

            // This allows four attempts, numbered 0 to 3. If the last one fails, that failure is
            // the outcome.
            if (++attempt >= maxAttempts) {
                err = error
                break
            }
        }

        Logger.info("finishing verification: verificationSuccessful=${err == null}")

        status.setState(
            if (err != null)
                VerificationState.Failed(err)
            else
                VerificationState.Verified
        )
    }
}
