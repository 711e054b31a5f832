package app.di

/** The body of a backend response. */
class ResponsePayload(val body: String)
