/*
 * Multipurpose handler whose `type` tag and untyped `delegate` field together decide what an
 * instance does. Each constructor fills them differently: a key-event channel record, a navigation
 * channel, a client object, an access-ordered map or a raw value. Most methods cast `delegate` to
 * the one type they expect, so a method called on an instance built for another purpose fails at
 * that cast. The callbacks cover accessibility messages, connection results, reflective
 * window-layout listening, content URIs for files, text-input state, a suspending collector
 * wrapper and channel method calls chosen by `type`, and a synchronized companion factory keeps
 * one lazily made instance.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.ceil

class MultiChannelHandler :
    MessageHandler,
    ConnectionCallback,
    CancelListener,
    FailureListener,
    CallHandler,
    ResultListener,
    SuspendingSource {
    /**
     * Its runtime type depends on the constructor used, and it stays null for the (type)
     * constructor and for type 11 of the (messenger, type) constructor.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Fixed at construction; handleSpecialMessage branches on 14 versus anything else, and the
     * (messenger, type) constructor branches on 11 versus anything else.
     */
    @JvmField
    val type: Int

    /**
     * Type 8 wraps the host in a ChannelRecord for "flutter/keyevent" using KeyCodec.
     */
    constructor(host: MessengerHost) {
        type = 8
        delegate = ChannelRecord(host, "flutter/keyevent", KeyCodec.instance, null)
    }

    constructor(source: SourceHandle) {
        // Reading the field forces its class to initialize.
        StaticConfig.value
        type = 17
        delegate = source
    }

    /**
     * Type 11 registers a ChannelHandler on "flutter/platform_views" but stores nothing in
     * delegate. Every other type creates the "flutter/navigation" JSON channel, keeps it as
     * delegate and attaches a TypedCallback(13).
     */
    constructor(messenger: Messenger, type: Int) {
        this.type = type
        when (type) {
            11 -> {
                val handler = ChannelHandler(10, this)
                PlatformChannel(messenger, "flutter/platform_views", PlatformCodec.instance).setHandler(handler)
            }

            else -> {
                val callback = TypedCallback(13)
                val channel = PlatformChannel(messenger, "flutter/navigation", JsonCodecs.instance)
                delegate = channel
                channel.setHandler(callback)
            }
        }
    }

    constructor(type: Int, value: Any?) {
        this.type = type
        delegate = value
    }

    /**
     * Type 2; requireNonNull rejects a null client here, not later when onResponse casts it.
     */
    constructor(client: com.google.android.gms.common.internal.a) {
        type = 2
        delegate = Objects.requireNonNull(client)
    }

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Type 9; the `true` flag makes iteration follow access order instead of insertion order,
     * starting from zero capacity.
     */
    constructor() {
        type = 9
        delegate = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
    }

    /**
     * Expects a HashMap with a String "type" and an optional "data" map. Unknown types fall
     * through, and every path that completes normally replies null exactly once, including the
     * early return when no handler is attached.
     */
    override fun onMessage(message: Any?, callback: MessageCall) {
        val channel = delegate as ChannelState
        if (channel.handler == null) {
            callback.reply(null)
            return
        }
        val map = message as HashMap<*, *>
        val messageType = map["type"] as String
        val data = map["data"] as HashMap<*, *>?
        when (messageType) {
            "announce" -> {
                // Announce and tooltip need a "data" map, and a missing or null message is
                // skipped.
                val text = data!!["message"] as String?
                if (text != null) {
                    val bridgeHandler = channel.handler as io.flutter.view.a
                    // On API 36 and above a deprecation warning is logged, but the announcement is
                    // still made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties " +
                                "for a more robust and accessible user experience.\n" +
                                "Flutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. " +
                                "See https://github.com/flutter/flutter/issues/165510 for more details.\n" +
                                "Android documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)",
                        )
                    }
                    bridgeHandler.a.a.announceForAccessibility(text)
                }
            }

            "tooltip" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val bridge = (channel.handler as io.flutter.view.a).a
                    // On API 28 and above no tooltip event is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        callback.reply(null)
                        return
                    }
                    // The event targets node 0 as a window state change and carries the tooltip
                    // text.
                    val accessibilityEvent: AccessibilityEvent =
                        bridge.d(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                    accessibilityEvent.text.add(text)
                    bridge.h(accessibilityEvent)
                }
            }

            "tap" -> {
                // Tap, long-press and focus read nodeId from the top-level map rather than from
                // "data".
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (channel.handler as io.flutter.view.a).a.g(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED)
                }
            }

            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (channel.handler as io.flutter.view.a).a.g(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED)
                }
            }

            "focus" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (channel.handler as io.flutter.view.a).a.g(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }
        callback.reply(null)
    }

    /**
     * An errorCode of 0 counts as success; any other status goes to the failure callback, and only
     * when a callbacks object is set.
     */
    override fun onResponse(status: ConnectionStatus) {
        val successful = status.errorCode == 0
        val client = delegate as com.google.android.gms.common.internal.a
        if (successful) {
            client.l(null, client.w)
        } else {
            val callbacks = client.o
            if (callbacks != null) {
                val failureCallback = callbacks.delegate as FailureCallback
                failureCallback.onFailure(status)
            }
        }
    }

    /**
     * `delegate` must be a ClassLoader. Consumer is loaded through it so the proxy's interface
     * matches the one in the component's method signatures. The returned registration holds the
     * remove method, the component and the same proxy, so removal passes the exact object that was
     * added.
     */
    fun registerWindowLayoutListener(
        component: Any,
        callback: LayoutCallback,
        activity: Activity,
        infoType: TypeToken,
    ): ListenerRegistration {
        val proxy = Proxy.newProxyInstance(
            delegate as ClassLoader,
            arrayOf((delegate as ClassLoader).loadClass("java.util.function.Consumer")),
            ConsumerProxyHandler(callback, infoType),
        )
        component::class.java.getMethod(
            "addWindowLayoutInfoListener",
            Activity::class.java,
            (delegate as ClassLoader).loadClass("java.util.function.Consumer"),
        ).invoke(component, activity, proxy)
        return ListenerRegistration(
            component::class.java.getMethod(
                "removeWindowLayoutInfoListener",
                (delegate as ClassLoader).loadClass("java.util.function.Consumer"),
            ),
            component,
            proxy,
        )
    }

    /**
     * The flag is cleared and the session read under the state's lock, while the report runs
     * outside the lock and only for a non-null session.
     */
    override fun onCancel(event: Any?) {
        event as ListenerEvent
        val state = (delegate as TaskHolder).state
        val session = synchronized(state) {
            state.flag = false
            (state.first as SessionHolder).session
        }
        if (session != null) {
            (state.second as EventReporter).report(session, 2441)
        }
    }

    fun flushPendingLayout() {
        val host = delegate as ViewHost
        host.controller.flushPending()
    }

    fun getUriForFile(file: File, authority: String): Uri? {
        val strategy = PathUtils.getRoots(delegate as Activity?, authority)
        val canonicalPath: String
        try {
            canonicalPath = file.canonicalPath
        } catch (e: IOException) {
            Errors.fileError(file, "Failed to resolve canonical path for ")
            return null
        }
        var entry: Map.Entry<*, *>? = null
        for (next in strategy.roots.entries) {
            val path = (next.value as File).path
            // Appending "/" to the root keeps /d/cache2 from matching the root /d/cache, and a
            // file equal to the root itself does not match.
            if (PathUtils.normalize(canonicalPath).startsWith(PathUtils.normalize(path) + "/")) {
                // The longer root path wins; on equal lengths the first one found is kept.
                if (entry == null || path.length > (entry.value as File).path.length) {
                    entry = next
                }
            }
        }
        if (entry != null) {
            val path = (entry.value as File).path
            // Strips the root plus its separator: root "/a" and root "/a/" both remove three
            // characters from "/a/b".
            val relativePath =
                if (path.endsWith("/")) canonicalPath.substring(path.length) else canonicalPath.substring(
                    path.length + 1
                )
            // The root name is fully encoded, while the relative path keeps its "/" separators.
            val encodedPath = "${Uri.encode(entry.key as String)}/${Uri.encode(relativePath, "/")}"
            return Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath)
                .build()
        }
        Errors.argumentError("Failed to find configured root that contains " + canonicalPath)
        return null
    }

    override fun onClearError(error: Any?) {
        val exception = error as OperationException
        val sink = delegate as ResultSink
        sink.send(Outcome(Failure(ErrorInfo("Clear Failed", exception.message))))
    }

    /**
     * The order matters: the old buffer loses the plugin as listener before it is replaced, and
     * the new buffer, seeded from the autofill state or null, gains it only at the end. Setting
     * `i` makes the next updateEditingValue restart input, and clearing `m` drops the rectangle
     * from updateTransform.
     */
    fun setClient(clientId: Int, configuration: InputConfig) {
        val plugin = delegate as io.flutter.plugin.editing.b
        plugin.c()
        plugin.f = configuration
        plugin.e = InputTarget(2, clientId)
        plugin.h.removeListener(plugin)
        plugin.h = EditableBuffer(
            configuration.autofill?.editState as EditingState?,
            plugin.a,
        )
        plugin.d(configuration)
        plugin.i = true
        if (plugin.e.kind == 3) {
            plugin.p = false
        }
        plugin.m = null
        plugin.h.addListener(plugin)
    }

    /**
     * Bounds hold min X, max X, min Y and max Y. Each is seeded with the origin projected through
     * matrix entries 12, 13 and 15, and the StateBox then gets the other three corners of the
     * width×height box.
     */
    fun updateTransform(width: Double, height: Double, matrix: DoubleArray) {
        val plugin = delegate as io.flutter.plugin.editing.b
        val bounds = DoubleArray(4)
        val isAffine = matrix[3] == 0.0 && matrix[7] == 0.0 && matrix[15] == 1.0
        val translateX = matrix[12] / matrix[15]
        bounds[0] = translateX
        bounds[1] = translateX
        val translateY = matrix[13] / matrix[15]
        bounds[2] = translateY
        bounds[3] = translateY
        val transform = StateBox()
        transform.flag = isAffine
        transform.first = matrix
        transform.second = bounds
        transform.addPoint(width, 0.0)
        transform.addPoint(width, height)
        transform.addPoint(0.0, height)
        val density = plugin.a.context.resources.displayMetrics.density.toDouble()
        // Logical bounds are scaled by screen density, truncated for left and top and rounded up
        // for right and bottom. Example: X bounds 10.2 to 20.5 at density 2 give left 20 and right
        // 41.
        plugin.m = Rect(
            (bounds[0] * density).toInt(),
            (bounds[2] * density).toInt(),
            ceil(bounds[1] * density).toInt(),
            ceil(bounds[3] * density).toInt(),
        )
    }

    /**
     * Always ends by throwing IllegalStateException, after first making sure CoreSupport.context
     * holds a ContextHolder.
     */
    fun getContextOrThrow(): Any {
        if (CoreSupport.context == null) {
            CoreSupport.context = ContextHolder()
        }
        synchronized(CoreSupport.lock) {}
        throw IllegalStateException("Must call PhenotypeContext.setContext() first")
    }

    override fun onResult(value: Any?) {
        value as Void?
        val sink = delegate as ResultSink
        sink.send(Outcome(Unit))
    }

    /**
     * Type 14 serves SensitiveContent calls and every other type serves SpellCheck calls. When the
     * handler's target is null, nothing is sent back.
     */
    override fun handleSpecialMessage(call: MessageCall, result: CallResult) {
        when (type) {
            14 -> {
                val handler = delegate as ChannelHandler
                val controller = handler.target as SensitivityController?
                if (controller == null) return
                val method = call.method as String
                val arguments = call.arguments
                when (method) {
                    "SensitiveContent.isSupported" -> {
                        // Supported only from API 35.
                        result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                    }

                    "SensitiveContent.getContentSensitivity" ->
                        try {
                            result.success(
                                when (controller.getSensitivity()) {
                                    // Sensitivity values 0 to 2 pass through, and any other value
                                    // is reported as 3.
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 3
                                },
                            )
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        } catch (e: IllegalArgumentException) {
                            result.error("error", e.message, null)
                        }

                    "SensitiveContent.setContentSensitivity" -> {
                        val index = arguments as Int
                        try {
                            controller.setSensitivity(
                                when (index) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> {
                                        // An unknown index goes to Errors.indexError and falls
                                        // back to 0 if that call returns.
                                        Errors.indexError(
                                            "contentSensitivityIndex ",
                                            index,
                                            " not known to the SensitiveContentChannel.",
                                        )
                                        0
                                    }
                                },
                            )
                            result.success(null)
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        } catch (e: IllegalArgumentException) {
                            result.error("error", e.message, null)
                        }
                    }

                    else -> result.notImplemented()
                }
            }

            else -> {
                val handler = delegate as ChannelHandler
                if ((handler.target as SpellChecker?) != null) {
                    val method = call.method as String
                    val arguments = call.arguments
                    if ("SpellCheck.initiateSpellCheck" == method) {
                        // The arguments list carries two Strings at positions 0 and 1. `result` is
                        // handed on for the spell checker to answer, and only an
                        // IllegalStateException is turned into an error reply.
                        try {
                            (handler.target as SpellChecker).initiateSpellCheck(
                                (arguments as ArrayList<*>)[0] as String,
                                arguments[1] as String,
                                result,
                            )
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        }
                    } else {
                        result.notImplemented()
                    }
                }
            }
        }
    }

    /**
     * The high bit of label marks a resumed frame and is removed before dispatch. On every path
     * that completes or throws, the ScopedCollector is released exactly once; a suspension leaves
     * it held for the resumed call.
     */
    override fun runSuspending(sink: FlowSink, continuation: ResumeHandle): Any? {
        // Reuses the caller's frame when it is being resumed, otherwise starts a new one.
        val frame: CollectContinuation
        if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = CollectContinuation(this, continuation)
        }
        val pendingValue = frame.result
        val collector: ResumeHandle
        when (frame.label) {
            0 -> {
                CoreSupport.checkResult(pendingValue)
                val scoped = ScopedCollector(sink, Objects.requireNonNull(frame.context))
                val outcome: Any?
                try {
                    // The collector and label are stored before invoking, so a resumed call can
                    // find the collector to release.
                    frame.collector = scoped
                    frame.label = 1
                    outcome = (delegate as SuspendBlock).invoke(scoped, frame)
                } catch (e: Throwable) {
                    scoped.release()
                    throw e
                }
                // Suspension returns the marker at once and does not release the collector.
                if (outcome == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                collector = scoped
            }

            1 -> {
                collector = frame.collector
                try {
                    // Rethrows a failure delivered on resume, after releasing the collector.
                    CoreSupport.checkResult(pendingValue)
                } catch (e: Throwable) {
                    collector.release()
                    throw e
                }
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        collector.release()
        return Unit
    }

    /**
     * Input is restarted when a restart is already pending, or when an earlier non-empty selection
     * changes length or text. Example: old "abc" at 2..5 against new "abc" at 0..3 causes no
     * restart, while new "abd" does. With no earlier state or an empty selection, the flag stays
     * as it was.
     */
    fun updateEditingValue(state: EditingState) {
        val plugin = delegate as io.flutter.plugin.editing.b
        if (!plugin.i) {
            val editingState = plugin.o
            if (editingState != null) {
                val selectionStart = editingState.selectionStart
                if (selectionStart >= 0) {
                    val selectionEnd = editingState.selectionEnd
                    if (selectionEnd > selectionStart) {
                        val selectionLength = selectionEnd - selectionStart
                        val selectionStartNew = state.selectionStart
                        val selectionEndNew = state.selectionEnd
                        val selectionLengthNew = selectionEndNew - selectionStartNew
                        var changed = true
                        // Selections of different lengths keep `changed` true without comparing
                        // characters.
                        if (selectionLength == selectionLengthNew) {
                            var i = 0
                            while (true) {
                                if (i < selectionLength) {
                                    if (editingState.text[i + selectionStart] != state.text[i + selectionStartNew]) {
                                        break
                                    }
                                    i++
                                } else {
                                    changed = false
                                    break
                                }
                            }
                        }
                        plugin.i = changed
                    }
                }
            }
        }
        plugin.o = state
        plugin.h.setState(state)
        // The flag is cleared after a restart, so each pending restart happens once.
        if (plugin.i) {
            plugin.b.restartInput(plugin.a)
            plugin.i = false
        }
    }

    companion object {
        @JvmField
        var instance: MultiChannelHandler? = null

        @JvmField
        val defaultConfig = ConfigFlags(0, false, false, 0, 0)

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiChannelHandler {
            if (instance == null) {
                instance = MultiChannelHandler(0)
            }
            return instance!!
        }
    }
}
