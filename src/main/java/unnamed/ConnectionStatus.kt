/*
 * Carries one int error code. ResultsTest expects 0 to go ahead and 7 to be reported as a failure.
 */
package unnamed

class ConnectionStatus(@JvmField val errorCode: Int)
