/*
 * Provider lambda that returns BooleanFlag(false) each time it is invoked.
 */
package app.di

@Suppress("ObjectPropertyName")
val FalseFlagProvider = { BooleanFlag(false) }
