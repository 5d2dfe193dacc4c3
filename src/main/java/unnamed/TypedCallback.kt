/*
 * Carries an int type. ChannelsTest expects 13 for the navigation channel's handler.
 */
package unnamed

class TypedCallback(@JvmField val type: Int)
