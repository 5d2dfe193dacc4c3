/*
 * Bundles three ints and two booleans as read-only fields.
 */
package unnamed

class ConfigFlags(
    @JvmField val first: Int,
    @JvmField val second: Boolean,
    @JvmField val third: Boolean,
    @JvmField val fourth: Int,
    @JvmField val fifth: Int,
)
