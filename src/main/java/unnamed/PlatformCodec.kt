/*
 * Holds one shared codec instance in a companion field.
 */
package unnamed

class PlatformCodec {
    companion object {
        @JvmField
        val instance = PlatformCodec()
    }
}
