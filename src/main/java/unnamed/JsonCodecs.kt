/*
 * One shared instance that ChannelsTest compares by identity when it checks a channel's codec.
 */
package unnamed

class JsonCodecs {
    companion object {
        @JvmField
        val instance = JsonCodecs()
    }
}
