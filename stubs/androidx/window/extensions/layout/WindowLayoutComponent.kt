// Stand-in for the device's window-layout extension: keeps its consumers and hands each a layout
// info when the layout changes.
package androidx.window.extensions.layout

import android.app.Activity
import java.util.function.Consumer

class WindowLayoutComponent {
    private val consumers = LinkedHashSet<Consumer<Any>>()

    fun addWindowLayoutInfoListener(activity: Activity, consumer: Consumer<Any>) {
        consumers.add(consumer)
    }

    fun removeWindowLayoutInfoListener(consumer: Consumer<Any>) {
        consumers.remove(consumer)
    }

    fun onLayoutChanged(info: Any) {
        for (consumer in consumers.toList()) consumer.accept(info)
    }
}
