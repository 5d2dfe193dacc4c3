/*
 * Exposes one shared object instance through a static field.
 */
package unnamed

object StaticConfig {
    @JvmField
    val value = Any()
}
