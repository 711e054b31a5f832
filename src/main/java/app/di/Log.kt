/*
 * A shared java.util.logging Logger named launcher, created on first access to Log.
 */
package app.di

import java.util.logging.Logger

object Log {
    val logger: Logger = Logger.getLogger("launcher")
}
