package unnamed

import android.content.Context

object PathUtils {
    /**
     * The authority with its roots by name: "files" the context's files dir and "cache" its cache
     * dir, both canonical.
     */
    @JvmStatic
    fun getRoots(context: Context?, authority: String): PathRoots =
        PathRoots(
            authority,
            mapOf("files" to context!!.filesDir.canonicalFile, "cache" to context.cacheDir.canonicalFile),
        )

    /**
     * Drops one trailing "/".
     */
    @JvmStatic
    fun normalize(path: String): String = path.removeSuffix("/")
}
