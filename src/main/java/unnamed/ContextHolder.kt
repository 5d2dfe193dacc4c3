/*
 * An empty type with no members, stored in CoreSupport.context.
 */
package unnamed

class ContextHolder
