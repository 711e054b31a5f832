package app.di

/** Makes the floating button's actions from their type numbers (1 to [MAX_TYPE]). */
class FabActionFactory {
    fun create(type: Int): FabAction {
        require(type in 1..MAX_TYPE) { "Unknown FAB action $type" }
        return FabAction(type)
    }

    companion object {
        const val MAX_TYPE = 6
    }
}
