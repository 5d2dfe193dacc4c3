/*
 * Wraps the StateBox that onCancel in ResultsTest reads and updates.
 */
package unnamed

class TaskHolder(@JvmField val state: StateBox)
