/*
 * Holds one mutable handler reference, which is null until it is assigned.
 */
package unnamed

class ChannelState {
    @JvmField
    var handler: io.flutter.view.a? = null
}
