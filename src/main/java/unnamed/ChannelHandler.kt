/*
 * Pairs an int type with a target object that can be replaced or set to null.
 */
package unnamed

class ChannelHandler(@JvmField val type: Int, @JvmField var target: Any?)
