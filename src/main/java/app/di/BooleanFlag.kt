package app.di

/** A flag that starts at the given value and can be set later. */
class BooleanFlag(var value: Boolean)
