package app.di

/** A product of the purchase service, by its store id. */
data class ProductId(val id: String)
