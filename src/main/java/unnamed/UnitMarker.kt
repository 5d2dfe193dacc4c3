package unnamed

object UnitMarker {
    @JvmField
    val instance = Unit
}
