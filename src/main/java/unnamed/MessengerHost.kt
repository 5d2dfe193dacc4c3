/*
 * Another name for Messenger; the two names refer to the same type.
 */
package unnamed

typealias MessengerHost = Messenger
