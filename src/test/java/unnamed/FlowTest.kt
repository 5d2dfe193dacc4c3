/*
 * Runs runSuspending over a ListSuspendingLoop and drives the frames by hand. root is a
 * ResumeHandle with an empty context. The tests cover an empty list, a non-null element, and a
 * resumed CollectContinuation.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowTest {
    private val root = object : ResumeHandle(null) {
        override val context = EmptyCoroutineContext
    }
    private val sink = object : FlowSink {}

    private fun handler(items: List<Any?>) = MultiChannelHandler(16, ListSuspendingLoop(items, ArrayList(), root))

    @Test
    fun emptyListCollectsToDone() {
        // An empty list is expected to finish with Unit, and invoke to return the accumulator
        // unchanged.
        assertSame(Unit, handler(emptyList()).runSuspending(sink, root))
        val accumulator = Any()
        assertSame(accumulator, ListSuspendingLoop(emptyList(), ArrayList(), root).invoke(accumulator, root))
    }

    @Test
    fun nonNullElementFails() {
        assertThrows(IllegalArgumentException::class.java) { handler(listOf("x")).runSuspending(sink, root) }
    }

    @Test
    fun resumedFrameReleasesItsCollector() {
        val handler = handler(emptyList())
        var released = 0
        val frame = CollectContinuation(handler, root)
        frame.collector = object : ResumeHandle(null) {
            override fun release() {
                released++
            }
        }
        // This is state 1 with the sign bit set. The test expects runSuspending to resume this
        // frame rather than start a new one.
        frame.label = 1 or Int.MIN_VALUE
        assertSame(Unit, handler.runSuspending(sink, frame))

        // Set again so that the second run starts from the same state as the first.
        frame.label = 1 or Int.MIN_VALUE
        // A Failure as the resume result is expected to be rethrown, and the collector is released
        // in both runs.
        frame.result = Failure(IllegalStateException("cancelled"))
        assertThrows(IllegalStateException::class.java) { handler.runSuspending(sink, frame) }
        assertTrue(released == 2)
    }
}
