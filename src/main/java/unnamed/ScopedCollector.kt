package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Wraps the sink for one collection. release lets go of it.
 */
class ScopedCollector(sink: FlowSink, override val context: CoroutineContext?) : ResumeHandle(null) {
    @JvmField
    var sink: FlowSink? = sink

    override fun release() {
        sink = null
    }
}
