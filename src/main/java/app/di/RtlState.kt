package app.di

/** Whether the layout runs right to left; set by the home activity before inset code picks start and end sides. */
object RtlState {
    @JvmField
    var isRtl = false
}
