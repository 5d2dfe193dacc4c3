/*
 * A plain exception with a message, which ResultsTest hands to onClearError.
 */
package unnamed

class OperationException(message: String?) : Exception(message)
