/*
 * Checks the MultiChannelHandler entry points that each forward to one collaborator: connection
 * responses, cancellation, clear-error and result outcomes, and layout flushing. Each test records
 * what the collaborator receives.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultsTest {
    @Test
    fun onResponseAsksTheServiceOrReportsTheFailure() {
        val failures = ArrayList<ConnectionStatus>()
        val callback = object : FailureCallback {
            override fun onFailure(status: ConnectionStatus) {
                failures.add(status)
            }
        }
        // The client's o wraps the failure callback, and that is where the expected failure
        // arrives.
        val client = com.google.android.gms.common.internal.a(setOf("profile"), MultiChannelHandler(3, callback))
        val handler = MultiChannelHandler(client)
        // Error code 0 is expected to ask the client once with its scopes. Code 7 is expected to
        // reach the failure callback instead.
        handler.onResponse(ConnectionStatus(0))
        val failed = ConnectionStatus(7)
        handler.onResponse(failed)
        assertEquals(listOf(setOf("profile")), client.requests)
        assertEquals(listOf(failed), failures)

        val alone = com.google.android.gms.common.internal.a(setOf("profile"), null)
        // Without an o, a failure is expected neither to throw nor to ask the client.
        MultiChannelHandler(alone).onResponse(failed)
        assertTrue(alone.requests.isEmpty())
    }

    @Test
    fun onCancelReportsOnlyAnExistingSession() {
        val reports = ArrayList<String>()
        val state = StateBox()
        state.flag = true
        state.first = SessionHolder("s1")
        state.second = object : EventReporter {
            override fun report(session: Any, code: Int) {
                reports.add("$session $code")
            }
        }
        val handler = MultiChannelHandler(4, TaskHolder(state))
        // Expected to clear flag and to report the held session once, with code 2441.
        handler.onCancel(ListenerEvent())
        assertFalse(state.flag)
        (state.first as SessionHolder).session = null
        // With the session cleared, no second report is expected.
        handler.onCancel(ListenerEvent())
        assertEquals(listOf("s1 2441"), reports)
    }

    @Test
    fun clearErrorAndResultReachTheSink() {
        val outcomes = ArrayList<Outcome>()
        val handler = MultiChannelHandler(
            6,
            object : ResultSink {
                override fun send(outcome: Outcome) {
                    outcomes.add(outcome)
                }
            },
        )
        // Expected to arrive as a Failure holding an ErrorInfo with code "Clear Failed" and the
        // exception's message, which checkResult rethrows.
        handler.onClearError(OperationException("gone"))
        // A null result is expected to come out as the outcome Unit.
        handler.onResult(null)
        val error = assertThrows(ErrorInfo::class.java) { CoreSupport.checkResult(outcomes[0].value) }
        assertEquals("Clear Failed", error.code)
        assertEquals("gone", error.message)
        assertSame(Unit, outcomes[1].value)
    }

    @Test
    fun flushPendingLayoutFlushesTheController() {
        var flushes = 0
        val controller = object : LayoutController {
            override fun flushPending() {
                flushes++
            }
        }
        MultiChannelHandler(7, ViewHost(controller)).flushPendingLayout()
        assertEquals(1, flushes)
    }
}
