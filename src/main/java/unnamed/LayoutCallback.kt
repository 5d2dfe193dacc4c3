/*
 * Receives each window layout info after ConsumerProxyHandler has cast it to the token's type.
 */
package unnamed

interface LayoutCallback {
    fun onLayoutInfo(info: Any?)
}
