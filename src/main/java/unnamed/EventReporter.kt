/*
 * Reports a session object together with an int code.
 */
package unnamed

interface EventReporter {
    fun report(session: Any, code: Int)
}
