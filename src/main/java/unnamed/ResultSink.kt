/*
 * Accepts each Outcome that is sent to it.
 */
package unnamed

interface ResultSink {
    fun send(outcome: Outcome)
}
