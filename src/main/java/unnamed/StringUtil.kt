package unnamed

object StringUtil {
    @JvmStatic
    fun concat(a: String, b: String): String = a + b
}
