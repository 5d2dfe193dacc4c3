/*
 * Checks what MultiChannelHandler's messenger constructors register, and how handleSpecialMessage
 * answers SensitiveContent and SpellCheck calls. Results turns each CallResult callback into one
 * string. That lets a test compare the whole answer sequence in one assertEquals, including calls
 * that get no answer at all.
 */
package unnamed

import io.flutter.plugin.common.EngineMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccessibilityTest.Call

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    /**
     * Error entries read "code message details", so a null message or null details show as the
     * word null.
     */
    class Results : CallResult {
        val seen = ArrayList<String>()

        override fun success(value: Any?) {
            seen.add("success $value")
        }

        override fun error(code: String, message: String?, details: Any?) {
            seen.add("$code $message $details")
        }

        override fun notImplemented() {
            seen.add("notImplemented")
        }
    }

    @Test
    fun messengerConstructorsRegisterTheirChannels() {
        val messenger = EngineMessenger()
        // The one-argument form is expected to keep a ChannelRecord for flutter/keyevent that uses
        // this messenger and the shared KeyCodec.
        val keys = MultiChannelHandler(messenger).delegate as ChannelRecord
        assertSame(messenger, keys.host)
        assertEquals("flutter/keyevent", keys.name)
        assertSame(KeyCodec.instance, keys.codec)

        val views = MultiChannelHandler(messenger, 11)
        // With 11, no delegate is kept; instead the handler itself becomes the target of a
        // ChannelHandler registered on flutter/platform_views.
        assertNull(views.delegate)
        assertSame(views, (messenger.handlers["flutter/platform_views"] as ChannelHandler).target)

        val navigation = MultiChannelHandler(messenger, 3).delegate as PlatformChannel
        assertEquals("flutter/navigation", navigation.name)
        assertSame(JsonCodecs.instance, navigation.codec)
        // EngineMessenger keeps the last handler set under each name, so this reads what
        // navigation registered.
        assertEquals(13, (messenger.handlers["flutter/navigation"] as TypedCallback).type)
    }

    @Test
    fun sensitiveContentCalls() {
        val controller = object : SensitivityController {
            var value = 5

            override fun getSensitivity() = value

            override fun setSensitivity(sensitivity: Int) {
                value = sensitivity
            }
        }
        // The controller starts at 5, and getContentSensitivity is expected to answer 3, so the
        // stored value is not passed through unchanged.
        val target = ChannelHandler(10, controller)
        val handler = MultiChannelHandler(14, target)
        val results = Results()
        handler.handleSpecialMessage(Call("SensitiveContent.isSupported"), results)
        handler.handleSpecialMessage(Call("SensitiveContent.getContentSensitivity"), results)
        handler.handleSpecialMessage(Call("SensitiveContent.setContentSensitivity", 2), results)
        handler.handleSpecialMessage(Call("SensitiveContent.getContentSensitivity"), results)
        // An index of 4 is rejected with an error result and leaves the controller at 2, as the
        // final assertion checks.
        handler.handleSpecialMessage(Call("SensitiveContent.setContentSensitivity", 4), results)
        handler.handleSpecialMessage(Call("SensitiveContent.other"), results)
        // With the target cleared, isSupported is expected to produce no result, so the list ends
        // at notImplemented.
        target.target = null
        handler.handleSpecialMessage(Call("SensitiveContent.isSupported"), results)
        assertEquals(
            listOf(
                "success true",
                "success 3",
                "success null",
                "success 2",
                "error contentSensitivityIndex 4 not known to the SensitiveContentChannel. null",
                "notImplemented",
            ),
            results.seen,
        )
        assertEquals(2, controller.value)
    }

    @Test
    fun spellCheckCalls() {
        val asked = ArrayList<String>()
        val checker = object : SpellChecker {
            override fun initiateSpellCheck(locale: String, text: String, result: CallResult) {
                if (text.isEmpty()) throw IllegalStateException("nothing to check")
                asked.add("$locale $text")
                result.success(null)
            }
        }
        // The checker throws on empty text. The expected entry shows the exception's message
        // turned into an error with code "error" and null details.
        val handler = MultiChannelHandler(0, ChannelHandler(0, checker))
        val results = Results()
        // The arguments are a list holding the locale first and then the text.
        handler.handleSpecialMessage(Call("SpellCheck.initiateSpellCheck", arrayListOf("en", "helo")), results)
        handler.handleSpecialMessage(Call("SpellCheck.initiateSpellCheck", arrayListOf("en", "")), results)
        handler.handleSpecialMessage(Call("SpellCheck.other"), results)
        assertEquals(listOf("en helo"), asked)
        assertEquals(listOf("success null", "error nothing to check null", "notImplemented"), results.seen)
    }
}
