/*
 * Removes a registered proxy by invoking removeMethod reflectively on the component, with the
 * proxy as the argument.
 */
package unnamed

import java.lang.reflect.Method

class ListenerRegistration(
    @JvmField val removeMethod: Method,
    @JvmField val component: Any,
    @JvmField val proxy: Any,
) {
    fun remove() {
        removeMethod.invoke(component, proxy)
    }
}
