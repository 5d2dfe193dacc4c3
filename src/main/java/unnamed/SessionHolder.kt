/*
 * Holds a mutable session, which ResultsTest clears to null.
 */
package unnamed

class SessionHolder(@JvmField var session: Any?)
