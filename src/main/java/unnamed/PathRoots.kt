/*
 * An authority with root directories by name, built by PathUtils.getRoots.
 */
package unnamed

import java.io.File

class PathRoots(@JvmField val authority: String, @JvmField val roots: Map<String, File>)
