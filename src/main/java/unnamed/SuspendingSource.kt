/*
 * Runs collection into a FlowSink under the given ResumeHandle frame.
 */
package unnamed

interface SuspendingSource {
    fun runSuspending(sink: FlowSink, continuation: ResumeHandle): Any?
}
