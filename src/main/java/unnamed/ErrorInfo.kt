/*
 * An exception that carries a string code alongside its message.
 */
package unnamed

class ErrorInfo(@JvmField val code: String, message: String?) : Exception(message)
