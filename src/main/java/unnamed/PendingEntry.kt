/*
 * Pairs an int with an arbitrary value, which may be null.
 */
package unnamed

class PendingEntry(@JvmField val first: Int, @JvmField val second: Any?)
