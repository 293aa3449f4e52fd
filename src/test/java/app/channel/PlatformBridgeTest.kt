/*
 * Exercises PlatformBridge under Robolectric: a holder with first and second slots whose
 * constructor overload decides what it holds and does. A fake messenger records each channel's
 * handler by name, and send feeds UTF-8 message bytes to that handler. The reply callback turns
 * each reply buffer into a string, or records null when there is no reply. Tests range from
 * channel dispatch and object wiring by kind to binary encoding, edit batches and sort-code
 * validation, and they restore any global providers they change.
 */
package app.channel

import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Bundle
import backend.BackendConfig
import backend.BackendContext
import backend.ValueProvider
import bridge.ReplyResult
import cache.LookupTable
import callbacks.CallbackAdapter
import channel.CallResult
import channel.MethodInvocation
import clock.TimeSource
import androidx.compose.ui.text.TextRange
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.pilihkontraktor.seller.R
import dart.Messenger
import dart.ReplyCallback
import editing.EditBuffer
import editing.EditCommand
import editing.EditingResult
import errors.InitializationException
import events.EventSinkHolder
import factory.DefaultFactory
import future.SettableResult
import input.ControllerScope
import input.InputController
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.Security
import java.util.concurrent.ExecutionException
import keys.KeySource
import keys.ReportingKeyValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.MutableLiveData
import media.TimedMessage
import messaging.BinaryMessageHandler
import messaging.CallHandler
import messaging.EventEmitter
import messaging.JsonCallCodec
import messaging.MessageHandler
import messaging.Reply
import operation.FailedState
import operation.InProgressState
import operation.StateHolder
import operation.SucceededState
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import plugin.PluginBinding
import reporting.DefaultErrorReporter
import scheduling.SchedulerSettings
import scheduling.TaskScheduler
import scheduling.TaskStore
import settings.ConfigQueueHolder
import styling.StyledText
import support.TripleHolder
import text.TextBuffer
import validation.ValidationEmpty
import validation.ValidationIncomplete
import validation.ValidationValid
import video.VideoErrorEvent
import video.VideoEvent
import work.WorkContext

@RunWith(RobolectricTestRunner::class)
class PlatformBridgeTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val handlers = HashMap<String, BinaryMessageHandler?>()
    private val messenger = object : Messenger {
        override fun setMessageHandler(channel: String, handler: BinaryMessageHandler?) { handlers[channel] = handler }
    }
    private val replies = ArrayList<String?>()
    private val replyTo = object : ReplyCallback {
        // Copies the reply's remaining bytes into a string; a null reply is recorded as null.
        override fun send(reply: ByteBuffer?) { replies += reply?.let { String(ByteArray(it.remaining()).also(it::get)) } }
    }
    /**
     * Sends the message bytes to the handler registered for that channel and fails if none is
     * registered.
     */
    private fun send(channel: String, msg: String) = handlers[channel]!!.onMessage(ByteBuffer.wrap(msg.toByteArray()), replyTo)
    private fun log(tag: String) = ShadowLog.getLogsForTag(tag)
    /**
     * Turns a lambda into an EditCommand so tests can script edits and failures.
     */
    private fun cmd(f: (EditBuffer) -> Unit) = object : EditCommand { override fun applyTo(buffer: EditBuffer) = f(buffer) }

    @Test
    fun textInputMethodChannel() {
        // The handler answers ok with its arguments, err with a code, message and details, boom by
        // throwing, and any other method as not implemented.
        PlatformBridge(messenger).second = object : CallHandler {
            override fun onMethodCall(methodName: MethodInvocation, result: CallResult) = when (methodName.method) {
                "ok" -> (result as ReplyResult).success(methodName.arguments)
                "err" -> (result as ReplyResult).error("E", "m", 1)
                "boom" -> throw IllegalStateException("bad")
                else -> (result as ReplyResult).notImplemented()
            }
        }
        // Messages are JSON objects naming a method, with optional args.
        for (m in listOf("""{"method":"ok","args":5}""", """{"method":"x"}""", """{"method":"err"}""", """{"method":"boom"}""")) send("flutter/textinput", m)
        // A success reply wraps its result in a one-element array, not implemented gives a null
        // reply, and an error gives a code, message and details array.
        assertEquals(listOf("[5]", null, """["E","m",1]"""), replies.take(3))
        // A thrown exception becomes an error reply made of the code error, the message, null and
        // details starting with the exception's string form.
        assertTrue(replies[3]!!.startsWith("""["error","bad",null,"java.lang.IllegalStateException: bad"""))
        // Text that is not JSON throws from the handler itself and sends no reply, so the count
        // stays at four.
        assertThrows(Exception::class.java) { send("flutter/textinput", "nope") }
        assertEquals(4, replies.size)
    }

    @Test
    fun basicMessageChannel() {
        // The JSON codec decodes each message and encodes each reply.
        TripleHolder(messenger, "chan", JsonCallCodec.INSTANCE).setMessageHandler(object : MessageHandler {
            override fun onMessage(message: Any?, reply: Reply) = if (message == "boom") throw IllegalStateException() else reply.reply("$message!")
        })
        send("chan", "\"hi\"")
        send("chan", "\"boom\"")
        // A handler that throws produces a null reply instead of propagating.
        assertEquals(listOf("\"hi!\"", null), replies)
    }

    @Test
    fun settingsQueueReply() {
        // Entries are queued in the order 1, 2, 3 and then answered out of order.
        val holder = ConfigQueueHolder()
        val one = holder.enqueue(1)
        val two = holder.enqueue(2)
        val three = SettingsEntry(3).also { holder.queue.add(it) }
        one.reply(null)
        // A bridge built around entry 3 sends that entry's reply.
        PlatformBridge(three, false, holder, 0).reply(null)
        two.reply(null)
        // Replying to every entry empties the queue whatever the order.
        assertTrue(holder.queue.isEmpty())
        // Only messages ending in 1 and 3 are logged under the settings tag.
        assertEquals(listOf("1", "3"), log("SettingsChannel").map { it.msg.takeLast(1) })
    }

    @Test
    fun roleHolders() {
        val reporter = DefaultErrorReporter()
        val keys = object : KeySource {}
        val k8 = PlatformBridge(keys, reporter)
        assertSame(keys, k8.first)
        // With a key source and a reporter, first holds the source and second a validator wrapping
        // that reporter.
        assertSame(reporter, (k8.second as ReportingKeyValidator).reporter)
        val k13 = PlatformBridge(13)
        // Kind 13 pairs a factory of kind 12 with a lookup table.
        assertEquals(12, (k13.first as DefaultFactory).kind)
        assertTrue(k13.second is LookupTable)
        val k21 = PlatformBridge(21)
        assertEquals(listOf(emptyMap<Any, Any>(), emptyMap()), listOf(k21.first, k21.second))
        // Kind 21 holds two empty maps that are equal but distinct objects.
        assertNotSame(k21.first, k21.second)
        val work = WorkContext()
        val k23 = PlatformBridge(ctx, work)
        assertSame(work, k23.first)
        // Given a context and a work scope, the bridge keeps the scope and lazily yields the
        // application context.
        assertSame(ctx.applicationContext, (k23.second as Lazy<*>).value)
        val calls = ArrayList<String>()
        val adapter = CallbackAdapter(0, null)
        PlatformBridge(object : PluginBinding {
            override fun onMethodCall(methodName: MethodInvocation, result: CallResult) { calls += methodName.method }
        }, adapter)
        // Building the bridge with a binding and an adapter routes the adapter's method calls to
        // the binding.
        adapter.onMethodCall(MethodInvocation("m", null), object : CallResult {})
        assertEquals(listOf("m"), calls)
    }

    @Test
    fun ecKeyFactory() {
        // A bridge built from a reporter alone holds an EC key factory.
        assertEquals("EC", (PlatformBridge(DefaultErrorReporter()).second as KeyFactory).algorithm)
        val all = Security.getProviders().toList()
        // Removing every provider of EC key factories makes that construction fail.
        Security.getProviders("KeyFactory.EC").forEach { Security.removeProvider(it.name) }
        try {
            val e = assertThrows(InitializationException::class.java) { PlatformBridge(DefaultErrorReporter("R")) }
            // The failure is logged under the reporter's tag with the same cause.
            assertSame(e.cause, log("R").single().throwable)
        } finally {
            // Providers go back at their old positions, which count from 1.
            all.forEachIndexed { i, p -> Security.insertProviderAt(p, i + 1) }
        }
    }

    @Test
    fun dragSessionRunsInControllerScope() {
        val controller = InputController()
        val bridge = PlatformBridge(controller)
        var seen: ControllerScope? = null
        // collectUserInput passes the bridge's controller scope to its block.
        runBlocking { bridge.collectUserInput { seen = it } }
        assertSame(bridge.first, seen)
        assertSame(controller, seen!!.controller)
    }

    @Test
    fun operationStatus() {
        val ok = PlatformBridge(16)
        // Kind 16 pairs live data starting at the initial state with a settable future.
        val live = ok.first as MutableLiveData
        val future = ok.second as SettableResult
        assertSame(StateHolder.INITIAL_STATE, live.getValue())
        ok.dispatchEvent(InProgressState())
        // An in-progress state leaves the future pending.
        assertFalse(future.isDone)
        val done = SucceededState()
        ok.dispatchEvent(done)
        assertSame(done, live.getValue())
        // A success sets the live data and completes the future with the same object.
        assertSame(done, future.get())
        val failed = PlatformBridge(16)
        val cause = IOException()
        failed.dispatchEvent(FailedState(cause))
        // A failure completes the future exceptionally, and get surfaces the original cause inside
        // an ExecutionException.
        assertSame(cause, assertThrows(ExecutionException::class.java) { (failed.second as SettableResult).get() }.cause)
    }

    @Test
    fun backendFactoryFromServiceMetadata() {
        // This bridge is built before any service metadata exists and finds no factories.
        val early = PlatformBridge(ctx)
        assertNull(early.getBackendFactory("cct"))
        val meta = Bundle().apply {
            // Backends are read from keys prefixed with backend:, each value a comma list whose
            // names are trimmed and whose blank entries are dropped.
            putString("backend:" + CctBackendFactory::class.java.name, " cct, x ,,")
            putString("backend:no.Such", "y")
            putString("cct", "z")
        }
        shadowOf(ctx.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = ctx.packageName
            name = TransportBackendDiscovery::class.java.name
            metaData = meta
        })
        val bridge = PlatformBridge(ctx)
        assertEquals(CctBackendFactory::class.java, bridge.getBackendFactory("cct")!!.javaClass)
        assertNotNull(bridge.getBackendFactory("x"))
        // Names backed by missing classes or unprefixed keys, empty names and untrimmed names all
        // give null.
        assertEquals(listOf(null, null, null, null), listOf("y", "z", "", " x ").map(bridge::getBackendFactory))
        // The early bridge still finds nothing after the metadata is added.
        assertNull(early.getBackendFactory("cct"))
    }

    @Test
    fun instanceSources() {
        val config = object : BackendConfig {}
        // Kind 18 builds a backend context from a provided config and a context holder.
        val backend = PlatformBridge(18, object : ValueProvider { override fun get() = config }, inject.ContextHolder(ctx)).get() as BackendContext
        assertSame(ctx, backend.context)
        assertSame(config, backend.config)
        val store = object : TaskStore {}
        val clock = object : TimeSource {}
        val s = PlatformBridge(2, clock, object : ValueProvider { override fun get() = store }).get() as TaskScheduler
        // Kind 2 builds a scheduler from a clock and a store provider, adding a factory of kind
        // 24, a task of kind 23 and default settings.
        assertEquals(listOf(store, clock, 24, 23, SchedulerSettings.DEFAULT), listOf(s.store, s.clock, s.factory.kind, s.task.kind, s.settings))
    }

    @Test
    fun loadBitmapFromFile() {
        val image = File.createTempFile("img", ".png").apply { deleteOnExit() }
        // Writes a 3 by 2 PNG so the load can be checked by size.
        image.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val missing = File(image.parent, image.name + ".none").toURI().toString()
        // The unconfined dispatcher lets each load start on the calling thread.
        val bridge = PlatformBridge(DefaultErrorReporter("R"), Dispatchers.Unconfined)
        val loaded = runBlocking { listOf(image.toURI().toString(), missing).map { bridge.loadBitmap(it) } }
        assertEquals(listOf(3, 2), listOf(loaded[0]!!.width, loaded[0]!!.height))
        // A missing file yields null and logs one error under the reporter's tag naming the
        // address.
        assertNull(loaded[1])
        assertEquals("Could not get bitmap from url: $missing.", log("R").single().throwable.message)
    }

    @Test
    fun nullabilityLookupIsMemoized() {
        // States are keyed either by qualified name objects or by dotted strings.
        val states = mutableMapOf<Any?, Any?>(names.FqName("a") to 1, "a.b" to 2)
        // The lookup walks up to the nearest known prefix, so a.b.c finds a.b, a.x finds a, and q
        // finds nothing.
        @Suppress("UNCHECKED_CAST") val lookup = PlatformBridge(states).second as (Any?) -> Any?
        assertEquals(listOf(2, 1, null), listOf(lookup("a.b.c"), lookup(names.FqName("a.x")), lookup("q")))
        states["q"] = 3
        states["a.b.c"] = 4
        // Later map changes are not seen, since each key's first answer is kept.
        assertEquals(listOf(2, null), listOf(lookup("a.b.c"), lookup("q")))
    }

    @Test
    fun flushSendsQueuedEvents() {
        val bridge = PlatformBridge(29)
        val a = VideoEvent()
        val b = VideoEvent()
        @Suppress("UNCHECKED_CAST") val events = bridge.second as ArrayList<Any?>
        events.addAll(listOf(a, VideoErrorEvent("bad"), b))
        // Without an event sink, flushing keeps every queued event.
        bridge.flush()
        assertEquals(3, events.size)
        val sent = ArrayList<Any?>()
        // With a sink set, flush sends plain events as success and error events as VideoError with
        // their message, in order, then empties the queue.
        bridge.first = EventSinkHolder(object : EventEmitter {
            override fun success(event: Any?) { sent += event }
            override fun error(code: String, message: String?, details: Any?) { sent.add(listOf(code, message, details)) }
        })
        bridge.flush()
        assertEquals(listOf(a, listOf("VideoError", "bad", null), b), sent)
        assertTrue(events.isEmpty())
    }

    @Test
    fun encodeLayout() {
        val bridge = PlatformBridge(5)
        bridge.encode(TimedMessage("zz", "zzz", 7, 7, byteArrayOf(7)))
        val expected = ByteBuffer.allocate(22).put(byteArrayOf(97, 0x42, 0, 99, 0)).putLong(1).putLong(2).put(9).array()
        assertArrayEquals(expected, bridge.encode(TimedMessage("a\u0142", "c", 1, 2, byteArrayOf(9))))
    }

    @Test
    fun applyEditCommands() {
        val bridge = PlatformBridge(9, true)
        // The bridge starts from a result with the reversed selection 1 to 0 and a buffer holding
        // abc.
        bridge.first = EditingResult(StyledText(6, "abc", null), TextRange(1, 0), null)
        bridge.second = EditBuffer(TextBuffer("abc"), 0, 0)
        // The command inserts X at the front and selects 1 to 3.
        val insert = cmd { it.text.replace(0, 0, "X"); it.selectionStart = 1; it.selectionEnd = 3 }
        val result = bridge.applyEditCommands(listOf(insert))
        // The result has the new text and stores the selection as 3 to 1, keeping the reversed
        // direction of the previous selection.
        assertEquals(EditingResult(StyledText(6, "Xabc", null), TextRange(3, 1), null), result)
        val fail = cmd { throw IllegalStateException() }
        val e = assertThrows(RuntimeException::class.java) { bridge.applyEditCommands(listOf(insert, fail)) }
        // A failing command aborts the batch with a message showing the buffer and every command,
        // marking the failing one; length 5 shows the insert ran on the buffer again first.
        assertEquals("Error while applying EditCommand batch to buffer (length=5, composition=null, selection=TextRange(1, 3)):\n   $insert\n > $fail", e.message)
        assertTrue(e.cause is IllegalStateException)
        // After the failure the bridge still holds the previous result.
        assertSame(result, bridge.first)
        bridge.first = result.copy(selection = 0L)
        // An empty batch still rebuilds the result from the buffer, whose selection is 1 to 3.
        assertEquals(TextRange(1, 3), bridge.applyEditCommands(emptyList()).selection)
    }

    @Test
    fun sortCodeInput() {
        val input = PlatformBridge(24)
        // Blank input counts as empty, a short code as incomplete and a full six-digit code as
        // valid.
        assertEquals(listOf(ValidationEmpty, ValidationIncomplete(R.string.stripe_bacs_sort_code_incomplete), ValidationValid),
            listOf(" ", "12-34", "10-80-00").map(input::validateSortCode))
        // Only digits are kept, at most six.
        assertEquals("123456", input.extractDigits("12-34-56-78"))
        // The input flow starts false and the error flow null.
        assertEquals(listOf(false, null), listOf(input.getInputStateFlow().value, input.getErrorStateFlow().value))
        assertEquals("Sort code", ctx.getString(input.getLabelResId()!!))
    }

    @Test
    fun editingStateMap() {
        // buildEditingState maps the text and the selection and composing bounds to fixed keys.
        assertEquals(mapOf("text" to "t", "selectionBase" to 1, "selectionExtent" to 2, "composingBase" to 3, "composingExtent" to 4),
            PlatformBridge.buildEditingState("t", 1, 2, 3, 4))
    }
}
