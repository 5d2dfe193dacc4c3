/*
 * Helpers that build a message and throw without returning: illegalState throws
 * IllegalStateException, and the others throw IllegalArgumentException.
 */
package unnamed

import java.io.File

/**
 * Each of these throws.
 */
object Errors {
    @JvmStatic
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun fail() {
        throw IllegalArgumentException("Element can't be taken")
    }

    @JvmStatic
    fun fileError(file: File, prefix: String) {
        // The message is the prefix followed by the file's path, as File.toString gives it.
        throw IllegalArgumentException(prefix + file)
    }

    @JvmStatic
    fun argumentError(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun indexError(prefix: String, index: Int, suffix: String) {
        throw IllegalArgumentException(prefix + index + suffix)
    }
}
