/*
 * An empty type with no members.
 */
package unnamed

interface SourceHandle
