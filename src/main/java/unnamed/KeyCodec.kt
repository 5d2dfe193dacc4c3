/*
 * One shared instance that ChannelsTest compares by identity for the flutter/keyevent channel.
 */
package unnamed

class KeyCodec {
    companion object {
        @JvmField
        val instance = KeyCodec()
    }
}
