package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Serves a Consumer proxy: accept hands the info, cast to infoType, to the callback. equals,
 * hashCode and toString answer for the proxy itself, so a component can find it again.
 */
class ConsumerProxyHandler(@JvmField val callback: LayoutCallback, @JvmField val infoType: TypeToken) :
    InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? =
        when (method.name) {
            "accept" -> callback.onLayoutInfo(infoType.type.cast(args!![0]))
            "equals" -> proxy === args!![0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "Consumer proxy for " + callback
            else -> null
        }
}
