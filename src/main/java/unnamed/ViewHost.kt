/*
 * Holds the LayoutController that flushPendingLayout is expected to flush.
 */
package unnamed

class ViewHost(@JvmField val controller: LayoutController)
