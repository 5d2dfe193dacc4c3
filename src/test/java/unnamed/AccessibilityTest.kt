/*
 * Sends accessibility messages to MultiChannelHandler and checks which events reach the root
 * view's parent and which replies come back. A real View tree runs under Robolectric, and a
 * FrameLayout records child events. Because AccessibilityBridge sends through its root's parent,
 * those events can be observed directly.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import io.flutter.view.AccessibilityBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessibilityTest {
    class Parent(context: Context) : FrameLayout(context) {
        val events = ArrayList<AccessibilityEvent>()

        /**
         * Records the event instead of passing it up. ArrayList.add always returns true, so the
         * request reports as accepted.
         */
        override fun requestSendAccessibilityEvent(child: View, event: AccessibilityEvent): Boolean = events.add(event)
    }

    /**
     * Records every reply. The method and arguments default to null, and ChannelsTest reuses this
     * class.
     */
    class Call(override val method: String? = null, override val arguments: Any? = null) : MessageCall {
        val replies = ArrayList<Any?>()

        override fun reply(value: Any?) {
            replies.add(value)
        }
    }

    @Test
    fun messagesReachTheBridgeAndAreRepliedOnce() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        val parent = Parent(context)
        val root = View(context)
        // The Parent must be root's parent, since the bridge sends each event through root.parent.
        parent.addView(root)
        val channel = ChannelState()
        channel.handler = io.flutter.view.a(AccessibilityBridge(root))
        val handler = MultiChannelHandler(1, channel)
        val call = Call()

        handler.onMessage(hashMapOf("type" to "tap", "nodeId" to 5), call)
        handler.onMessage(hashMapOf("type" to "announce", "data" to hashMapOf("message" to "Saved")), call)
        handler.onMessage(hashMapOf("type" to "tooltip", "data" to hashMapOf("message" to "Tip")), call)

        // Three messages are expected to yield three null replies, the tooltip message included.
        assertEquals(listOf(null, null, null), call.replies)
        // Tap and announce each send one event, and tooltip sends none.
        assertEquals(2, parent.events.size)
        assertEquals(AccessibilityEvent.TYPE_VIEW_CLICKED, parent.events[0].eventType)
        // setSource(root, 5) packs the virtual node id into sourceNodeId, and this unpacks it back
        // to 5.
        assertEquals(5, AccessibilityNodeInfo.getVirtualDescendantId(parent.events[0].sourceNodeId))
        assertEquals(AccessibilityEvent.TYPE_ANNOUNCEMENT, parent.events[1].eventType)
        assertEquals("[Saved]", parent.events[1].text.toString())
    }

    @Test
    fun withoutHandlerTheMessageIsOnlyReplied() {
        val call = Call()
        // The ChannelState's handler is still null, so there is no bridge, yet the call is still
        // expected to get a null reply.
        MultiChannelHandler(1, ChannelState()).onMessage(hashMapOf("type" to "tap", "nodeId" to 5), call)
        assertEquals(listOf(null), call.replies)
    }
}
