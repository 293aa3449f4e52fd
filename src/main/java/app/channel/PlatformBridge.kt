/*
 * Holds many unrelated roles in one type, and the integer kind chosen by the constructor decides
 * which methods are meaningful and what first and second hold. Each constructor stores its
 * collaborators in first and second, and each method casts them back to the types its role
 * expects. Calling a method on an instance built for another kind usually fails with a
 * ClassCastException. Some roles keep state between calls: applyEditCommands keeps the last
 * EditingResult in first, getBackendFactory caches its backend map in second, and encode reuses
 * one byte buffer.
 */
package app.channel

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.BaseBundle
import android.util.Log
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.MutableLiveData
import backend.BackendConfig
import backend.BackendContext
import backend.ValueProvider
import cache.LookupTable
import callbacks.CallbackAdapter
import clock.TimeSource
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.pilihkontraktor.seller.R
import dart.Messenger
import dart.ReplyCallback
import disposal.Disposable
import dragging.PlatformBridgeInput
import editing.EditBuffer
import editing.EditCommand
import editing.EditingResult
import editing.KeyboardOptions
import errors.InitializationException
import events.EventSinkHolder
import factory.DefaultFactory
import future.SettableResult
import gesture.DragHandler
import gesture.InputSession
import image.StreamOpenTask
import inject.ContextHolder
import inject.InstanceSource
import input.ControllerScope
import input.EditCommandFormatter
import input.InputController
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import keys.KeySource
import keys.ReportingKeyValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import layout.DirectionMode
import media.TimedMessage
import messaging.BinaryMessageHandler
import messaging.CallHandler
import messaging.EventEmitter
import messaging.JsonCallCodec
import messaging.MessageHandler
import messaging.MethodDispatcher
import messaging.ObjectCodec
import messaging.Reply
import nullability.NullabilityMapper
import operation.FailedState
import operation.OperationState
import operation.StateHolder
import operation.SucceededState
import plugin.PluginBinding
import priority.InputSource
import registry.SharedRegistry
import reporting.DefaultErrorReporter
import reporting.ErrorReporter
import scheduling.SchedulerSettings
import scheduling.TaskScheduler
import scheduling.TaskStore
import settings.ConfigQueueHolder
import startup.ContextInitializer
import storage.StorageManager
import styling.StyledText
import styling.TextSelection
import support.TripleHolder
import text.TextBuffer
import transform.DefaultKeyboardOptions
import validation.ValidatedInput
import validation.ValidationEmpty
import validation.ValidationIncomplete
import validation.ValidationResult
import validation.ValidationValid
import video.VideoErrorEvent
import video.VideoEvent
import work.WorkContext

/**
 * Multi-purpose bridge: [kind] selects the role an instance plays and how [first] and [second] are used.
 */
class PlatformBridge : BinaryMessageHandler, Reply, DragHandler, StateHolder, InstanceSource, Disposable, ValidatedInput {
    /**
     * Fixed at construction and switched on by constructor(kind), get, onMessage and reply.
     */
    @JvmField
    val kind: Int

    /**
     * Per-kind collaborator; it is mutable because applyEditCommands replaces it with each new
     * result.
     */
    @JvmField
    var first: Any? = null

    /**
     * Per-kind collaborator; getBackendFactory fills it lazily, so null there means the backend
     * map is not yet loaded.
     */
    @JvmField
    var second: Any? = null

    /**
     * Parameters arrive as second before first, the reverse of the four-argument constructor
     * below.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Both fields stay null unless a caller assigns them later.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 23; the Kotlin lazy delegate runs the ContextInitializer only on the first read of its
     * value.
     */
    constructor(context: Context, workContext: WorkContext) {
        kind = 23
        first = workContext
        second = lazy(ContextInitializer(context, 1))
    }

    constructor(errorReporter: ErrorReporter) {
        kind = 7
        first = errorReporter
        // A missing EC KeyFactory is reported and then rethrown as InitializationException, so
        // construction fails; the reporter must be a DefaultErrorReporter for the cast to succeed.
        val instance = runCatching { KeyFactory.getInstance("EC") }
        instance.exceptionOrNull()?.let { (first as DefaultErrorReporter).reportError(it) }
        second = instance.getOrElse { throw InitializationException(it) }
    }

    constructor(plugin: PluginBinding, adapter: CallbackAdapter) {
        kind = 10
        first = plugin
        second = adapter
        // Points the adapter back at this instance through a kind-29 CallbackAdapter.
        adapter.target = CallbackAdapter(29, this)
    }

    constructor(keySource: KeySource, reporter: DefaultErrorReporter) {
        kind = 8
        val validator = ReportingKeyValidator(reporter)
        first = keySource
        second = validator
    }

    constructor(kind: Int) {
        this.kind = kind
        // Unlisted kinds fall to the else branch, which gives a 512-byte buffer wrapped by the
        // DataOutputStream that encode writes through.
        when (kind) {
            13 -> {
                first = DefaultFactory(12)
                second = LookupTable()
            }
            16 -> {
                first = MutableLiveData()
                second = SettableResult()
                // Needs first and second already assigned, because dispatchEvent reads both.
                dispatchEvent(StateHolder.INITIAL_STATE)
            }
            21 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            24 -> {
                first = MutableStateFlow(null)
                second = MutableStateFlow(false)
            }
            // Pending video events for flush; first stays null until an EventSinkHolder is set, so
            // flush keeps events queued until then.
            29 -> second = ArrayList<Any?>()
            else -> {
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
        }
    }

    /**
     * Kind 19 serves loadBitmap: the reporter in first, the dispatcher in second.
     */
    constructor(errorReporter: ErrorReporter, workContext: CoroutineDispatcher) {
        kind = 19
        first = errorReporter
        second = workContext
    }

    /**
     * Kind 17 serves getBackendFactory, and the null second makes its first call read the service
     * metadata.
     */
    constructor(context: Context) {
        kind = 17
        second = null
        first = context
    }

    constructor(annotationStates: Map<*, *>) {
        kind = 20
        first = annotationStates
        // The results of NullabilityMapper are memoized through the StorageManager, and the string
        // only names that storage.
        second = StorageManager("Java nullability annotation states").memoize(NullabilityMapper(7, this))
    }

    constructor(messenger: Messenger) {
        kind = 1
        // Kind 1 binds a JSON method channel named "flutter/textinput" to a kind-27 handler
        // wrapping this; second stays null.
        val handler = CallbackAdapter(27, this)
        val channel = MethodDispatcher(messenger, "flutter/textinput", JsonCallCodec.INSTANCE, null)
        first = channel
        channel.setHandler(handler)
    }

    constructor(controller: InputController) {
        kind = 14
        second = controller
        first = ControllerScope(controller)
    }

    /**
     * Checks the raw length, not the digit count: "12 34" is not blank and has 5 characters, so it
     * is incomplete, while "108000" and "10-80-00" are valid.
     */
    override fun validateSortCode(input: String): ValidationResult {
        return when {
            input.isBlank() -> ValidationEmpty

            // Fewer than six characters entered
            input.length < 6 -> {
                ValidationIncomplete(R.string.stripe_bacs_sort_code_incomplete)
            }

            else -> ValidationValid
        }
    }

    override fun getLabelResId(): Int? {
        return R.string.stripe_bacs_sort_code
    }

    /**
     * Used by kind 24, where second is the boolean flow created in constructor(kind).
     */
    override fun getInputStateFlow(): MutableStateFlow<*> {
        return second as MutableStateFlow<*>
    }

    /**
     * Requires kind 14; the controller applies a PlatformBridgeInput that ties this instance to
     * the session, tagged as user input.
     */
    override suspend fun collectUserInput(session: InputSession) {
        (second as InputController).mutate(InputSource.UserInput, PlatformBridgeInput(this, session, null))
    }

    /**
     * Used by kind 24, where first is the flow created with a null start value.
     */
    override fun getErrorStateFlow(): MutableStateFlow<*> {
        return first as MutableStateFlow<*>
    }

    override fun getKeyboardOptions(): KeyboardOptions {
        return DefaultKeyboardOptions
    }

    override fun getPlaceholderText(): String {
        return "10-80-00"
    }

    override fun formatInput(value: String): String {
        return value
    }

    override fun get(): Any {
        // Kind 18 builds a BackendContext from the context and config providers. Every other kind
        // builds a new TaskScheduler, reading the store from the provider on each call.
        when (kind) {
            18 -> {
                val context = (first as ContextHolder).value as Context
                val config = (second as ValueProvider).get()
                return BackendContext(context, config as BackendConfig)
            }
            else -> {
                val factory = DefaultFactory(24)
                val task = ChannelTask(23)
                val settings = SchedulerSettings.DEFAULT
                val store = (first as ValueProvider).get()
                return TaskScheduler(factory, task, settings, store as TaskStore, second as TimeSource)
            }
        }
    }

    override fun getLayoutDirection(): DirectionMode? {
        return null
    }

    override fun getInputType(): Int {
        return 0
    }

    /**
     * Kind 4 takes the basic-message path through the codec in a TripleHolder; every other kind
     * takes the method-call path.
     */
    override fun onMessage(message: ByteBuffer?, reply: ReplyCallback) {
        when (kind) {
            4 -> {
                val channel = second as TripleHolder
                try {
                    (first as MessageHandler).onMessage((channel.codec as ObjectCodec).decode(message), PlatformBridge(3, this, reply))
                } catch (e: RuntimeException) {
                    Log.e("BasicMessageChannel#" + (channel.name as String), "Failed to handle message", e)
                    // A failing handler still gets a reply: null, with no error envelope.
                    reply.send(null)
                }
            }
            else -> {
                val channel = second as MethodDispatcher
                // Decoding happens outside the try, so a malformed message throws to the caller
                // instead of becoming an error envelope.
                val call = channel.codec.decodeMethodCall(message)
                try {
                    (first as CallHandler).onMethodCall(call, MethodResultAdapter(1, this, reply))
                } catch (e: RuntimeException) {
                    Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e)
                    val errorMessage = e.message
                    val stackTrace = Log.getStackTraceString(e)
                    // The error envelope carries the exception message and the full stack trace
                    // text.
                    reply.send(channel.codec.encodeErrorEnvelope(errorMessage, stackTrace))
                }
            }
        }
    }

    /**
     * Kind 0 drops its settings entry from the shared queue; every other kind encodes the value
     * and sends it to the stored callback.
     */
    override fun reply(reply: Any?) {
        when (kind) {
            0 -> {
                val holder = second as ConfigQueueHolder
                val queue = holder.queue as ConcurrentLinkedQueue<Any>
                val entry = first as SettingsEntry
                queue.remove(entry)
                if (!(holder.queue as ConcurrentLinkedQueue<*>).isEmpty()) {
                    Log.e(
                        "SettingsChannel",
                        "The queue becomes empty after removing config generation " + entry.generation.toString()
                    )
                }
            }
            else -> {
                // Here second is the owning kind-4 bridge, whose TripleHolder supplies the codec
                // used for the incoming message.
                val buffer = (((second as PlatformBridge).second as TripleHolder).codec as ObjectCodec).encode(reply)
                (first as ReplyCallback).send(buffer)
            }
        }
    }

    /**
     * Applies the commands in order to the EditBuffer in second; a failure stops the batch, and
     * the commands already applied stay applied.
     */
    fun applyEditCommands(commands: List<EditCommand>): EditingResult {
        var failedCommand: EditCommand? = null
        try {
            for (index in commands.indices) {
                val command = commands[index]
                // Set before applyTo, so after an exception it names the command that threw.
                failedCommand = command
                command.applyTo(second as EditBuffer)
            }
        } catch (e: Exception) {
            val buffer = second as EditBuffer
            val message = buildString {
                append(
                    "Error while applying EditCommand batch to buffer (length=" + (buffer.text as TextBuffer).length() +
                        ", composition=" + buffer.getComposition().toString() +
                        ", selection=" + TextSelection.toDisplayString(TextRange(buffer.selectionStart, buffer.selectionEnd)) + "):"
                )
                append('\n')
                // Lists every command in the batch, letting the formatter mark the failing one.
                commands.joinTo(this, separator = "\n", transform = EditCommandFormatter(2, failedCommand, this@PlatformBridge))
            }
            throw RuntimeException(message, e)
        }
        // Snapshots the buffer text after all commands succeed.
        val text = StyledText(6, ((second as EditBuffer).text as TextBuffer).toString(), null)
        val buffer = second as EditBuffer
        val range = TextRange(buffer.selectionStart, buffer.selectionEnd)
        // Keep the previous selection direction
        val selection = if (!TextSelection.isReversed((first as EditingResult).selection)) {
            range
        } else {
            TextRange(TextSelection.endOf(range), TextSelection.startOf(range))
        }
        val result = EditingResult(text, selection, (second as EditBuffer).getComposition())
        // Becomes the baseline whose selection direction the next call keeps.
        first = result
        return result
    }

    override fun formatDisplayName(displayName: String): String {
        return displayName
    }

    /**
     * Writes scheme, a zero byte, value, a zero byte, two 8-byte longs (duration, then id) and the
     * payload. writeBytes keeps only the low byte of each char, and the shared buffer means calls
     * must not overlap.
     */
    fun encode(message: TimedMessage): ByteArray {
        val bytes = first as ByteArrayOutputStream
        // Clears output from the previous call; toByteArray then returns a fresh copy.
        bytes.reset()
        val output = second as DataOutputStream
        try {
            output.writeBytes(message.scheme)
            output.writeByte(0)
            output.writeBytes(message.value)
            output.writeByte(0)
            output.writeLong(message.durationMs)
            output.writeLong(message.id)
            output.write(message.payload)
            output.flush()
            return bytes.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Builds the name-to-class map once and caches it in second, even when it is empty, so later
     * calls skip the PackageManager lookup.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            val metadata: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // Without the flag PackageManager.GET_META_DATA,
                    // serviceInfo.metaData comes back null.
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<*, *>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Entries look like "backend:<class name>" -> "<name>,<name>,..."
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // A name listed under several keys keeps the class from the last
                                // key iterated.
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            second = backends
        }
        // An unknown name returns null without any reflection.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            // The class must extend CctBackendFactory and have a no-argument constructor; each
            // reflection failure below is logged and ends in null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    suspend fun loadBitmap(url: String): Bitmap? {
        // Any failure, including a failure to open or decode, is reported with the URL, and the
        // method returns null.
        val result = runCatching {
            val dispatcher = second as CoroutineDispatcher
            val connection = TripleHolder(url, first as ErrorReporter, dispatcher)
            // The stream is opened on the stored dispatcher and closed by use after decoding; a
            // null stream gives a null bitmap.
            withContext(dispatcher, StreamOpenTask(connection, null))?.use { BitmapFactory.decodeStream(it) }
        }
        result.exceptionOrNull()?.let {
            (first as DefaultErrorReporter).reportError(RuntimeException("Could not get bitmap from url: $url.", it))
        }
        return result.getOrNull()
    }

    /**
     * Sends queued events in insertion order, error events through error() and all others through
     * success(), then empties the queue.
     */
    fun flush() {
        if (first as EventSinkHolder? == null) {
            return
        }
        val events = second as ArrayList<*>
        for (event in events) {
            if (event is VideoErrorEvent) {
                val holder = first as EventSinkHolder
                (holder.sink as EventEmitter).error("VideoError", event.message, null)
                continue
            }
            val holder = first as EventSinkHolder
            (holder.sink as EventEmitter).success(event as VideoEvent)
        }
        events.clear()
    }

    override fun getMaxInputLength(): Int {
        return 8
    }

    override fun extractDigits(userTyped: String): String {
        // Drops non-digits and keeps at most six: "10-80-00" gives "108000", and "12-34-56-78"
        // gives "123456".
        return userTyped.filter { it.isDigit() }.take(6)
    }

    /**
     * Posts every state to the LiveData, which requires the main thread for setValue. The future
     * completes only on success or failure, and other states leave it pending.
     */
    fun dispatchEvent(state: OperationState) {
        (first as MutableLiveData).setValue(state)
        val future = second as SettableResult
        if (state is SucceededState) {
            future.set(state)
            return
        }
        if (state is FailedState) {
            future.setException(state.cause)
        }
    }

    companion object {
        /**
         * Static, so one value is shared by every instance.
         */
        @JvmField
        var sharedRegistry: SharedRegistry? = null

        @JvmStatic
        fun buildEditingState(text: String, selectionBase: Int, selectionExtent: Int, composingBase: Int, composingExtent: Int): HashMap<String, Any?> {
            val hashMap = HashMap<String, Any?>()
            hashMap["text"] = text
            hashMap["selectionBase"] = selectionBase
            hashMap["selectionExtent"] = selectionExtent
            hashMap["composingBase"] = composingBase
            hashMap["composingExtent"] = composingExtent
            return hashMap
        }
    }
}
