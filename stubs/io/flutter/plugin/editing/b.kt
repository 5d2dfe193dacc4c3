// Stand-in for the Flutter engine's text input plugin: its fields only, over a real View and its
// InputMethodManager.
package io.flutter.plugin.editing

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import unnamed.EditableBuffer
import unnamed.EditingState
import unnamed.InputConfig
import unnamed.InputTarget

class b(@JvmField val a: View) {
    @JvmField
    val b: InputMethodManager = a.context.getSystemService(InputMethodManager::class.java)!!

    @JvmField
    var e = InputTarget(1, 0)

    @JvmField
    var f: InputConfig? = null

    @JvmField
    var h = EditableBuffer(null, a)

    @JvmField
    var i = false

    @JvmField
    var m: Rect? = null

    @JvmField
    var o: EditingState? = null

    @JvmField
    var p = false

    /** The engine lets go of the previous client here; the stand-in holds nothing for it. */
    fun c() {}

    /** The engine sets up autofill for the configuration here; the stand-in has none. */
    fun d(configuration: InputConfig) {}
}
