/*
 * An empty event type that ResultsTest passes to onCancel.
 */
package unnamed

class ListenerEvent
