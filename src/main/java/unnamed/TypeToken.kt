/*
 * Carries the Class that ConsumerProxyHandler casts each layout info to.
 */
package unnamed

class TypeToken(@JvmField val type: Class<*>)
