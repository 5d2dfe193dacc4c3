/*
 * Drives MultiChannelHandler's text input calls against plugin b over a real View, with a shadow
 * that counts restartInput. JUnit builds a new instance for each test. So each test starts from
 * b's defaults: target kind 1 and id 0, an empty buffer, false flags, and a null rect and state.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import io.flutter.plugin.editing.b
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInputMethodManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextInputTest.CountingInputMethodManager::class])
class TextInputTest {
    /** Robolectric's own shadow records no restartInput call: this one counts them. */
    @Implements(InputMethodManager::class)
    class CountingInputMethodManager : ShadowInputMethodManager() {
        var restarts = 0

        @Implementation
        override fun restartInput(view: View) {
            restarts++
        }
    }

    private val plugin = b(View(RuntimeEnvironment.getApplication()))
    private val handler = MultiChannelHandler(5, plugin)

    @Test
    fun setClientSwapsTheBuffer() {
        val old = plugin.h
        // The plugin listens on the old buffer, so the test can check that it moves to the new
        // one.
        old.addListener(plugin)
        plugin.m = Rect(1, 2, 3, 4)
        val config = InputConfig(InputConfig.Autofill(EditingState("abc", 1, 2)))
        handler.setClient(7, config)
        assertSame(config, plugin.f)
        assertEquals(2, plugin.e.kind)
        assertEquals(7, plugin.e.id)
        assertTrue(old.listeners.isEmpty())
        assertEquals(listOf(plugin), plugin.h.listeners)
        assertEquals("abc", plugin.h.current.text)
        assertTrue(plugin.i)
        assertNull(plugin.m)
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun updateTransformCoversTheTransformedBox() {
        val matrix = DoubleArray(16)
        matrix[0] = 2.0
        matrix[5] = 3.0
        matrix[10] = 1.0
        matrix[12] = 10.3
        matrix[13] = 4.0
        matrix[15] = 1.0
        // The corners of 25.15 by 10 map to x 10.3..60.6 and y 4..34. At hdpi's 1.5 density that
        // is 15.45..90.9 by 6..51, widened to whole pixels as Rect(15, 6, 91, 51).
        handler.updateTransform(25.15, 10.0, matrix)
        assertEquals(Rect(15, 6, 91, 51), plugin.m)

        // Perspective: a corner at x = 100 has w = 2.
        val perspective = doubleArrayOf(1.0, 0.0, 0.0, 0.01, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1.0)
        handler.updateTransform(100.0, 50.0, perspective)
        // The corners map to (0,0), (50,0), (0,50) and (50,25). Scaled by 1.5, the bounds become
        // 0..75 on both axes.
        assertEquals(Rect(0, 0, 75, 75), plugin.m)
    }

    @Test
    fun updateEditingValueRestartsOnlyForAChangedSelection() {
        // plugin.b comes from the view's context, so this returns the counting shadow that the
        // class's Config installs.
        val ime = Shadow.extract<CountingInputMethodManager>(plugin.b)
        plugin.o = EditingState("hello", 1, 3)
        val same = EditingState("help", 1, 3)
        // Compared with o holding "hello" 1..3, this is expected to store the new state in o and
        // in the buffer without restarting input.
        handler.updateEditingValue(same)
        assertEquals(0, ime.restarts)
        assertSame(same, plugin.o)
        assertSame(same, plugin.h.current)

        // Compared with "help" 1..3, this is expected to restart input once and leave i false.
        handler.updateEditingValue(EditingState("world", 1, 3))
        assertEquals(1, ime.restarts)
        assertFalse(plugin.i)

        // With i set to true again, the same value is expected to restart input once more.
        plugin.i = true
        handler.updateEditingValue(EditingState("world", 1, 3))
        assertEquals(2, ime.restarts)
    }
}
