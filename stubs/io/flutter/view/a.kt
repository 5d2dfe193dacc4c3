// Stand-in for the Flutter engine's accessibility channel handler and its bridge: just enough of
// the host engine for this library's code to run.
package io.flutter.view

import android.view.View
import android.view.accessibility.AccessibilityEvent

class a(@JvmField val a: AccessibilityBridge)

/**
 * a is the root View. Events for its virtual nodes go through the root's parent.
 */
class AccessibilityBridge(@JvmField val a: View) {
    fun d(nodeId: Int, eventType: Int): AccessibilityEvent {
        val event = AccessibilityEvent(eventType)
        event.packageName = a.context.packageName
        event.setSource(a, nodeId)
        return event
    }

    fun h(event: AccessibilityEvent) {
        a.parent?.requestSendAccessibilityEvent(a, event)
    }

    fun g(nodeId: Int, eventType: Int) {
        h(d(nodeId, eventType))
    }
}
