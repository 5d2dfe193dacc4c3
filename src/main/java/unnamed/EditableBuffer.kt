package unnamed

import android.view.View

/**
 * Keeps the current editing state, empty unless one is given, and the listeners of the buffer.
 */
class EditableBuffer(state: EditingState?, @JvmField val view: View) {
    @JvmField
    var current: EditingState = state ?: EditingState("", 0, 0)

    @JvmField
    val listeners = ArrayList<Any>()

    fun addListener(listener: Any) {
        listeners.add(listener)
    }

    fun removeListener(listener: Any) {
        listeners.remove(listener)
    }

    fun setState(state: EditingState) {
        current = state
    }
}
