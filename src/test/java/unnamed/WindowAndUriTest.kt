/*
 * Uses a Robolectric Activity to check two things. A registerWindowLayoutListener registration
 * must stop deliveries once it is removed. getUriForFile maps files under the files or cache dir
 * to content URIs.
 */
package unnamed

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowAndUriTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    @Test
    fun layoutInfoReachesTheCallbackUntilRemoved() {
        val infos = ArrayList<Any?>()
        val callback = object : LayoutCallback {
            override fun onLayoutInfo(info: Any?) {
                infos.add(info)
            }
        }
        val component = WindowLayoutComponent()
        val registration = MultiChannelHandler(12, javaClass.classLoader)
            .registerWindowLayoutListener(component, callback, activity, TypeToken(String::class.java))
        component.onLayoutChanged("folded")
        component.onLayoutChanged("flat")
        // The component keeps its consumers in a LinkedHashSet, so removal finds the registered
        // consumer only through its equals and hashCode.
        registration.remove()
        component.onLayoutChanged("after")
        assertEquals(listOf("folded", "flat"), infos)
    }

    @Test
    fun getUriForFileMapsFilesUnderARoot() {
        val handler = MultiChannelHandler(13, activity)
        // Spaces in the path are expected to be percent-encoded as %20, with files as the first
        // path segment.
        assertEquals(
            "content://app.files/files/my%20docs/a%20b.txt",
            handler.getUriForFile(File(activity.filesDir, "my docs/a b.txt"), "app.files").toString(),
        )
        assertEquals(
            "content://app.files/cache/c.png",
            handler.getUriForFile(File(activity.cacheDir, "c.png"), "app.files").toString(),
        )
        val outside = File("/outside/x.txt")
        // A file under neither root is rejected, and the message ends with the file's path.
        val error = assertThrows(IllegalArgumentException::class.java) { handler.getUriForFile(outside, "app.files") }
        assertEquals("Failed to find configured root that contains /outside/x.txt", error.message)
    }
}
