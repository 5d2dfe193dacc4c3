/*
 * An empty type for the sink that SuspendingSource.runSuspending collects into.
 */
package unnamed

interface FlowSink
