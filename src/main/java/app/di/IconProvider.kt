package app.di

/** Gives the factory that turns installed activities into App rows with their icons. */
interface IconProvider {
    fun resolve(): AppRowFactory
}
