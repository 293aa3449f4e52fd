/*
 * Wraps one untyped value behind many unrelated interfaces. The kind code records which role the
 * instance was built for, and each method casts value to the type that role needs. Constructors
 * pick the kind and either store the given object or build a fresh container for it; every method
 * after that delegates to, or reads from, that object. The roles cover list-layout child
 * measurements, menu and cascading-popup callbacks, ContentInfo accessors, a connectivity
 * method-call handler, big-endian byte reading, class lookup across package fragments, session
 * loading, ID3 tag peeking, pointer-change tracking and turning form specs into UI elements. A
 * method called on an instance built for another role throws at its cast, so callers must match
 * methods to the constructor they used.
 */
package app.ui.wrapper

import android.content.ClipData
import android.net.ConnectivityManager
import android.os.Build
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.HostMenuProvider

import annotations.AnnotationSet

import arguments.FormArguments

import billing.AddressCollectionMode
import billing.CollectionMode
import billing.SpecOrderKey

import bridge.ReplyResult
import bridge.SortCodeFieldConfig

import buffer.ByteScanner

import builtins.BuiltInsPackage

import cache.SessionCache

import channel.CallHandler
import channel.CallResult
import channel.MethodInvocation

import collection.LongKeyedArray
import collection.SparseMarkers

import com.pilihkontraktor.seller.R

import compat.ContentInfoAccess
import compat.MenuItemProvider
import compat.ModernPlatformImpl
import compat.PlatformImpl

import config.AccountNumberFieldConfig

import connections.ConnectionsRepository

import descriptorimpl.SourceRef

import descriptors.ClassEntity
import descriptors.CopyBuilder
import descriptors.FragmentProvider
import descriptors.PackageEntity
import descriptors.PackageFragmentEntity
import descriptors.PackageFragments
import descriptors.VisibilityRule

import deserialization.DeserializedFragment

import dropdown.DropdownConfig

import elements.CheckboxController
import elements.CheckboxElement
import elements.CountryConfig
import elements.CountryElement
import elements.DropdownController
import elements.FieldIdentifier
import elements.IdentifierFactory
import elements.OtpController
import elements.OtpElement
import elements.Sections
import elements.TextFieldController
import elements.TextFieldElement

import errors.MissingBranchException

import events.ProcessedPointerEvent

import extractor.PeekableInput

import financial.ConnectionsSession

import formspecs.AddressSpec
import formspecs.AuthorizationElement
import formspecs.AuthorizationSpec
import formspecs.BacsAccountSpec
import formspecs.BacsConfirmSpec
import formspecs.BankDropdownElement
import formspecs.BankDropdownSpec
import formspecs.BankOptions
import formspecs.CountrySpec
import formspecs.DropdownSpec
import formspecs.EmailSpec
import formspecs.EmptyElement
import formspecs.EmptySpec
import formspecs.FormSpec
import formspecs.IbanConfig
import formspecs.IbanElement
import formspecs.IbanSpec
import formspecs.InfoTextElement
import formspecs.InfoTextSpec
import formspecs.KlarnaHeaderSpec
import formspecs.MerchantTextSpec
import formspecs.NameSpec
import formspecs.OtpSpec
import formspecs.PaymentMandateSpec
import formspecs.PhoneSpec
import formspecs.PlaceholderField
import formspecs.PlaceholderFieldCases
import formspecs.PlaceholderSpec
import formspecs.PromoTextElement
import formspecs.PromoTextSpec
import formspecs.RoutingNumberConfig
import formspecs.RoutingNumberSpec
import formspecs.SepaMandateSpec
import formspecs.SetupMandateSpec
import formspecs.SimpleDropdownElement
import formspecs.StaticTextElement
import formspecs.StaticTextSpec
import formspecs.TextInputSpec

import id3.FrameFilter

import imageparser.ByteReader
import imageparser.EndOfStreamException

import inject.InstanceSource

import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList

import javapackages.JavaPackageProvider

import keys.LookupKey

import layout.PositionCalculator

import lazyjava.LazyPackageFragment

import lookup.KeyedLookup

import media.MediaMetadataEntries

import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.MenuStateCallback
import menu.PresenterCallback
import menu.ShowingMenu
import menu.SubMenuModel

import menuview.ActionPresenter
import menuview.HoverListener
import menuview.MenuCallback

import metadata.ClassDataEntry
import metadata.ClassLookup

import metadecode.Id3TagDecoder

import names.ClassIdentifier
import names.SimpleName

import org.json.JSONException
import org.json.JSONObject

import pager.PageCallback
import pager.PageFragment

import placeholders.PlaceholderSpecs

import pointer.PointerChange
import pointer.PointerEventBatch
import pointer.PointerSample
import pointer.PreviousPointerState

import recycler.BoundsCallback
import recycler.ItemLayoutParams
import recycler.ListLayout

import reflection.RuntimeJavaClass

import search.SortedSearch

import session.SessionCacheProvider

import sorting.SelectorComparator

import tasks.DeferredAction

import text.ResolvableText

import tokens.AccountToken

import tracking.LookupOrigin

import tuples.PairValue

import types.TypeReference

/**
 * The primary constructor stores kind and value as given; the secondary constructors below
 * delegate to it and then assign or build value themselves. Since value is a public mutable field,
 * any caller can swap the object that later calls cast and use.
 */
class ValueHolder(@JvmField val kind: Int, @JvmField var value: Any?): ByteReader,
    SessionCacheProvider, BoundsCallback, MenuCallback, PresenterCallback, HoverListener, MenuStateCallback, ClassLookup,
    ContentInfoAccess, PageCallback, CallHandler, KeyedLookup,
    CopyBuilder {
    /**
     * Child count and child lookup read straight from the wrapped ListLayout, so they reflect its
     * current children at call time.
     */
    override fun getChildCount(): Int {
        val layoutManager = this.value as ListLayout
        return layoutManager.childCount()
    }

    override fun getChildAt(i: Int): View? {
        val layoutManager = this.value as ListLayout
        return layoutManager.childAt(i)
    }

    /**
     * Left edge including decoration and margin: left minus the decor inset minus leftMargin, e.g.
     * left 100, inset 8, margin 4 gives 88.
     */
    override fun getDecoratedLeft(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        val left = view.left - layoutParams.decorInsets.left
        return left - layoutParams.leftMargin
    }

    /**
     * Detach events need no handling in this role, so the body is empty.
     */
    override fun onChildDetached(i: Int) {
    }

    override fun getOwnerPackage(): PackageEntity {
        return this.value as BuiltInsPackage
    }

    override fun getSessionCache(): SessionCache {
        // Resolves the cache through the InstanceSource on every call instead of keeping a
        // reference, so this holder never stores the SessionCache itself.
        return (this.value as InstanceSource).get() as SessionCache
    }

    override fun getScrollRange(): Int {
        val layoutManager = this.value as ListLayout
        // Usable horizontal range is the layout width minus its right padding, e.g. width 1080
        // with padding 32 gives 1048; left padding is not subtracted.
        return layoutManager.width - layoutManager.rightPadding()
    }

    override fun onWindowChanged(i: Int) {}

    /**
     * These four accessors each read one property of the wrapped platform ContentInfo, a class
     * that exists from API 31; they throw if value holds anything else.
     */
    override fun getFlags2(): Int {
        return (this.value as ContentInfo).flags
    }

    override fun getContentInfo(): ContentInfo? {
        return this.value as ContentInfo
    }

    override fun getClip2(): ClipData? {
        return (this.value as ContentInfo).clip
    }

    override fun getSource2(): Int {
        return (this.value as ContentInfo).source
    }

    /**
     * Only the "check" method is answered. It takes the capabilities of the currently active
     * network and maps them through PlatformImpl.connectionTypes before replying with success. Any
     * other method name gets notImplemented, and every path replies exactly once.
     */
    override fun onMethodCall(methodName: MethodInvocation, result: CallResult) {
        if ("check" == methodName.method) {
            val connectivityManager = (this.value as PlatformImpl).target as ConnectivityManager
            val isOnline = PlatformImpl.connectionTypes(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))
            (result as ReplyResult).success(isOnline)
            return
        }
        (result as ReplyResult).notImplemented()
    }

    /**
     * Mirror of getDecoratedLeft: right plus the decor inset plus rightMargin, e.g. right 500,
     * inset 8, margin 4 gives 512.
     */
    override fun getDecoratedRight(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        val right = view.right + layoutParams.decorInsets.right
        return right + layoutParams.rightMargin
    }

    override fun onScrolled(i: Int, f: Float) {}

    /**
     * The result does not depend on the toolbar; it always returns false, so the selection is
     * reported as not handled here.
     */
    override fun onMenuItemSelected(
        menu: MenuModel, item: MenuItem): Boolean {
        val menuProvider = (this.value as Toolbar).l0
        return false
    }

    /**
     * Returns false for the presenter's own root menu. Any other menu goes to the presenter's
     * callback, and false is returned when no callback is set.
     */
    override fun handleNestedMenu(menu: MenuModel): Boolean {
        val menuHost = this.value as ActionPresenter
        if (menu === menuHost.menu) {
            return false
        }
        val menuPresenterCallback = menuHost.callback
        return if (menuPresenterCallback != null) {
            menuPresenterCallback.handleNestedMenu(menu)
        } else false
    }

    /**
     * Lets the toolbar's menu providers prepare the menu before it is shown, then passes the menu
     * to l0 through F when l0 is set.
     */
    override fun notifyMenuUpdated(menu: MenuModel) {
        val rootView = this.value as Toolbar
        val menuPresenter = rootView.e.N
        // Provider preparation is skipped while an overflow menu is showing; the l0 call below
        // runs either way.
        if (menuPresenter == null || !menuPresenter.isOverflowMenuShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during onPrepareMenu do not disturb this loop.
            for (provider in rootView.d0.providers as CopyOnWriteArrayList<MenuItemProvider?>) {
                val host = (provider as HostMenuProvider).host
                host.onPrepareMenu(menu)
            }
        }
        val menuProvider = rootView.l0
        if (menuProvider != null) {
            menuProvider.F(menu)
        }
    }

    override fun dispatchMenuClosed(menu: MenuModel, closeAll: Boolean) {
        // Closing a submenu also closes the root of its parent chain with close(false), so nested
        // levels do not stay open alone.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val menuPresenterCallback = (this.value as ActionPresenter).callback
        // Forwarding happens whether or not the menu was a submenu, and is skipped when no
        // callback is set.
        menuPresenterCallback?.dispatchMenuClosed(menu, closeAll)
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: Kotlin evaluates the left operand first, so the first byte read becomes the
        // high byte, e.g. bytes 0x12 then 0x34 give 0x1234 = 4660. Either read throws at end of
        // stream.
        return (readUnsignedByte().toInt() shl 8) + readUnsignedByte().toInt()
    }

    @Throws(IOException::class)
    override fun readUnsignedByte(): Short {
        val stream = value as InputStream
        val byte = stream.read()
        if (byte == -1) {
            throw EndOfStreamException()
        }
        return byte.toShort()
    }

    /**
     * A negative request skips nothing and returns 0. InputStream.skip may return 0 without being
     * at the end, so a single read() then tells end of stream apart from a stalled skip, and a
     * successful read counts as one skipped byte. Example: request 10, skip returns 6, then 0,
     * read returns a byte, skip returns 3, which gives 10; had read hit the end instead, the
     * result would be 6.
     */
    @Throws(IOException::class)
    override fun skip(byteCount: Long): Long {
        if (byteCount >= 0L) {
            var remaining = byteCount
            while (remaining > 0L) {
                val stream = value as InputStream
                val skipped = stream.skip(remaining)
                if (skipped > 0L) {
                    remaining -= skipped
                } else if (stream.read() == -1) {
                    break
                } else {
                    remaining--
                }
            }
            return byteCount - remaining
        }
        return 0L
    }

    /**
     * Only DeserializedFragment entries of the class's package are searched, in the order
     * fragmentsOf lists them. The first non-null match wins, and null means no such fragment knows
     * the class.
     */
    override fun findClassByClassId(
        classId: ClassIdentifier
    ): ClassDataEntry? {
        val packageName = classId.packageName()
        for (fragment in PackageFragments.fragmentsOf(value as FragmentProvider, packageName) as ArrayList<PackageFragmentEntity>) {
            if (fragment !is DeserializedFragment) {
                continue
            }
            val classifier = fragment.classLookup.findClassByClassId(classId)
            if (classifier != null) {
                return classifier
            }
        }
        return null
    }

    /**
     * Wraps the possibly null inner lookup result in an Optional, so callers of this KeyedLookup
     * always get a non-null object.
     */
    override fun findByKey(o: Any?): Any {
        val natural = o as LookupKey
        return Optional.ofNullable((value as KeyedLookup).findByKey(natural))
    }

    /**
     * Kinds 15 and 13 append the wrapped object to the text; every other kind uses the default
     * Object text.
     */
    override fun toString(): String {
        return when (this.kind) {
            15 -> "${super.toString()}{fragment=${this.value as PageFragment}}"
            13 -> "ContentInfoCompat{${this.value as ContentInfo}}"
            else -> super.toString()
        }
    }

    override fun scheduleRemoval(menu: MenuModel, item: MenuEntry) {
        val popup = this.value as CascadingPopup
        // A null token removes every pending callback on the popup's handler, including removals
        // already scheduled for other menus.
        popup.handler.removeCallbacksAndMessages(null)
        val showingMenus: List<ShowingMenu> = popup.showingMenus
        val size = showingMenus.size
        var i = 0
        // Linear search for the showing entry whose menu is this exact instance; i ends at -1 when
        // the menu is not showing, and then nothing is scheduled.
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === showingMenus[i].menu) {
                break
            }
            i++
        }
        if (i != -1) {
            val nextIndex = i + 1
            // The entry after the matched one, or null when the matched menu is the last one
            // showing.
            val nextMenu = if (nextIndex < showingMenus.size) showingMenus[nextIndex] else null
            val action = DeferredAction(this, nextMenu, item, menu, 2)
            // Posting with the menu as token lets cancelPendingRemoval drop just this action. The
            // action runs 200 ms of uptime later, so a quick hover back can cancel it.
            popup.handler.postAtTime(
                action, menu,
                SystemClock.uptimeMillis() + 200L
            )
        }
    }

    /**
     * Removes only callbacks posted with this menu as token, leaving those for other menus in
     * place.
     */
    override fun cancelPendingRemoval(menu: MenuModel, item: MenuEntry) {
        (this.value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Every with* method here ignores its argument and returns this, so any chain of these calls
     * leaves the holder and its value unchanged.
     */
    override fun withAdditionalAnnotations(
        additionalAnnotations: AnnotationSet
    ): CopyBuilder {
        return this
    }

    override fun withOwner(owner: ClassEntity): CopyBuilder {
        return this
    }

    override fun withNoAnnotations(): CopyBuilder {
        return this
    }

    override fun withName(name: SimpleName): CopyBuilder {
        return this
    }

    override fun withType(type: TypeReference): CopyBuilder {
        return this
    }

    override fun withParameters(list: List<*>?): CopyBuilder {
        return this
    }

    override fun withNoTypeParameters(): CopyBuilder {
        return this
    }

    override fun withNoValueParameters(): CopyBuilder {
        return this
    }

    override fun withNoDefaults(): CopyBuilder {
        return this
    }

    override fun withModality(modality: Int): CopyBuilder {
        return this
    }

    override fun withKind(kind: Int): CopyBuilder {
        return this
    }

    override fun withVisibility(visibility: VisibilityRule): CopyBuilder {
        return this
    }

    override fun withSource(source: SourceRef): CopyBuilder {
        return this
    }

    override fun withNoSuperTypes(): CopyBuilder {
        return this
    }

    override fun withSignatureChange(): CopyBuilder {
        return this
    }

    override fun withPreservedSource(): CopyBuilder {
        return this
    }

    /**
     * Suspends while the repository fetches the session for the client secret. The session's token
     * JSON is then parsed; a missing token, or a parse result of null, raises
     * IllegalArgumentException, and malformed JSON makes the JSONObject constructor throw
     * JSONException. On success it returns the session and the token together as a pair.
     */
    @Throws(JSONException::class)
    suspend fun loadSessionWithToken(clientSecret: String): Serializable {
        val session = (value as ConnectionsRepository).fetchSession(clientSecret) as ConnectionsSession
        val tokenJson = session.tokenJson
        val token: AccountToken? = if (tokenJson != null) {
            tokens.AccountTokenParser.parse(JSONObject(tokenJson))
        } else {
            null
        }
        if (token == null) {
            throw IllegalArgumentException("Could not extract Token from DordeVikSession.")
        }
        return PairValue(session, token)
    }

    /**
     * Walks back-to-back ID3 tags at the current peek position, each starting with a 10-byte
     * header. Only the first tag is copied and decoded, and later ones are skipped by their
     * length. Peeking then rewinds and advances past all tags, so the caller's next peek starts
     * just after them. The result is null when the input does not start with a tag.
     */
    fun peekId3Data(input: PeekableInput, framePredicate: FrameFilter?): MediaMetadataEntries? {
        val scratch = value as ByteScanner
        var metadata: MediaMetadataEntries? = null
        var peekedLength = 0
        while (true) {
            try {
                // Running out of input while peeking a header ends the scan without error, keeping
                // whatever has been decoded so far.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // The header holds a 3-byte marker, 2 version bytes and 1 flag byte, then a 4-byte
            // synchsafe size that excludes the 10 header bytes.
            scratch.skipBytes(3)
            val framesLength = scratch.readSynchSafeInt()
            // Example: two consecutive tags with frame sizes 100 and 50 give tag lengths 110 and
            // 60, so peekedLength ends at 170.
            val tagLength = framesLength + 10
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                // The header already peeked into scratch is copied to the front of tagData, so
                // only the frames still need peeking.
                System.arraycopy(scratch.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, framesLength, false)
                metadata = Id3TagDecoder(framePredicate).decodeTag(tagData, tagLength)
            } else {
                input.advancePeekPosition(framesLength, false)
            }
            peekedLength += tagLength
        }
        // Resetting to 0 and advancing by the total puts the peek position exactly past every tag
        // found.
        input.peekPosition = 0
        input.advancePeekPosition(peekedLength, false)
        return metadata
    }

    /**
     * Builds one PointerChange per sample, pairing it with that pointer's previous state, which
     * value keeps across calls keyed by pointer id. Pointers that are down are stored for the next
     * batch, and lifted pointers are removed.
     */
    fun produceChanges(event: PointerEventBatch, positionCalculator: PositionCalculator): ProcessedPointerEvent {
        val pointers = event.pointers as ArrayList<*>
        val size = pointers.size
        val changes = LongKeyedArray(size)
        val count = pointers.size
        for (i in 0 until count) {
            val sample = pointers[i] as PointerSample
            val id = sample.id
            // Last known state of each pointer, keyed by pointer id
            val previousStates = value as LongKeyedArray
            val previousState = previousStates.get(id) as PreviousPointerState?
            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // A pointer with no stored state gets previous values equal to its current time and
            // position with previousDown false, so its first sample reads as a fresh press.
            if (previousState == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                // The stored position is in screen coordinates and is converted to local
                // coordinates, so previous and current positions compare in the same space.
                previousPosition = positionCalculator.screenToLocal(previousState.positionOnScreen)
                previousUptime = previousState.uptime
                previousDown = previousState.down
            }
            val historical = sample.historical
            val scrollDelta = sample.scrollDelta
            val originalEventPosition = sample.originalEventPosition
            val changeId = sample.id
            val uptime = sample.uptime
            val position = sample.position
            val down = sample.down
            val pressure = sample.pressure
            val type = sample.type
            // Keyed by pointer id; if one batch holds the same id twice, the later sample replaces
            // the earlier change here.
            changes.put(
                changeId,
                PointerChange(
                    changeId, uptime, position, down, pressure, previousUptime, previousPosition,
                    previousDown, type, historical, scrollDelta, originalEventPosition
                )
            )
            val stateId = sample.id
            val isDown = sample.down
            // Down pointers store screen position, time and down flag, overwriting any older state
            // for that id.
            if (isDown) {
                previousStates.put(stateId, PreviousPointerState(sample.uptime, sample.positionOnScreen, isDown))
            } else {
                // Lifted pointers are removed in place: a binary search over the first size keys
                // finds the slot, which is marked DELETED with garbage set instead of shifting the
                // arrays. An id that is absent, or already marked, changes nothing.
                val index = SortedSearch.binarySearch(previousStates.keys, previousStates.size, stateId)
                if (index >= 0) {
                    val values = previousStates.values
                    val current = values[index]
                    val deleted = SparseMarkers.DELETED
                    if (current !== deleted) {
                        values[index] = deleted
                        previousStates.garbage = true
                    }
                }
            }
        }
        return ProcessedPointerEvent(changes, event)
    }

    /**
     * Nested classes resolve recursively: the outermost class is found through the package
     * fragment of its parent name, then each inner class is looked up by simple name in its outer
     * class's inner-classes scope. Example: for A.B, A is found in its package and B in A's inner
     * scope. The result is null when any level fails or the classifier found is not a ClassEntity.
     */
    fun resolveClass(javaClass: RuntimeJavaClass): ClassEntity? {
        val fqName = javaClass.fqName()
        val klass = javaClass.klass
        val declaringClass = klass.declaringClass
        val outerClass = if (declaringClass != null) {
            RuntimeJavaClass(declaringClass)
        } else {
            null
        }
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val innerScope = outerDescriptor?.innerClassesScope()
            val classifier = innerScope?.contributedClassifier(
                SimpleName.identifier(klass.simpleName), LookupOrigin.FROM_JAVA_LOADER
            )
            if (classifier is ClassEntity) {
                return classifier
            }
        } else {
            val parentName = fqName.parent()
            val fragment = listOf((value as JavaPackageProvider).packageFragment(parentName)).firstOrNull() as LazyPackageFragment?
            if (fragment != null) {
                val javaScope = fragment.scope.javaScope
                return javaScope.findClassifierByJavaClass(SimpleName.identifier(klass.simpleName), javaClass)
            }
        }
        return null
    }

    /**
     * Turns form specs into UI elements in four steps. It notes which of Name, Email, Phone and
     * BillingAddress the form lacks, drops specs whose billing collection mode is Never, adds
     * placeholder specs for the lacking fields, then sorts and maps every spec to its elements.
     * Example: [NameSpec, IbanSpec] with billing.name Never leaves Email, Phone and BillingAddress
     * missing, drops NameSpec and keeps IbanSpec. Whatever specForField returns non-null for the
     * three missing fields is added before sorting.
     */
    @Suppress("UNCHECKED_CAST")
    fun transformSpecsToElements(specs: List<*>, placeholderOverrides: List<*>): ArrayList<Any?> {
        val arguments = value as FormArguments
        val billing = arguments.billingConfiguration
        // Fields that get a placeholder spec unless the form already has them
        val missingFields = arrayListOf(
            PlaceholderField.Name, PlaceholderField.Email, PlaceholderField.Phone, PlaceholderField.BillingAddress
        )
        val shownSpecs = ArrayList<FormSpec>()
        val requiresMandate = arguments.requiresMandate
        for (item in specs) {
            val spec = item as FormSpec
            if (spec is NameSpec) {
                missingFields.remove(PlaceholderField.Name)
            } else if (spec is EmailSpec) {
                missingFields.remove(PlaceholderField.Email)
            } else if (spec is PhoneSpec) {
                missingFields.remove(PlaceholderField.Phone)
            } else if (spec is AddressSpec) {
                missingFields.remove(PlaceholderField.BillingAddress)
            } else if (spec is SepaMandateSpec) {
                missingFields.remove(PlaceholderField.SepaMandate)
            } else if (spec is PlaceholderSpec) {
                // One switch case maps the placeholder's field to BillingAddress; every other case
                // removes the placeholder's own field.
                when (PlaceholderFieldCases.`$SwitchMap$formspecs$PlaceholderField`[spec.field.ordinal]) {
                    1 -> missingFields.remove(PlaceholderField.BillingAddress)
                    else -> missingFields.remove(spec.field)
                }
            }
            val shown: FormSpec? = if (spec is NameSpec) {
                if (billing.name != CollectionMode.Never) spec else null
            } else if (spec is EmailSpec) {
                if (billing.email != CollectionMode.Never) spec else null
            } else if (spec is PhoneSpec) {
                if (billing.phone != CollectionMode.Never) spec else null
            } else if (spec is AddressSpec) {
                if (billing.address != AddressCollectionMode.Never) spec else null
            } else if (spec is PlaceholderSpec) {
                // Placeholder specs in the input are replaced by whatever specForField returns for
                // their field, and are dropped when it returns null.
                PlaceholderSpecs.specForField(spec.field, placeholderOverrides, requiresMandate, billing)
            } else {
                spec
            }
            if (shown != null) {
                shownSpecs.add(shown)
            }
        }
        val placeholderSpecs = ArrayList<FormSpec>()
        for (field in missingFields) {
            val spec = PlaceholderSpecs.specForField(field, placeholderOverrides, requiresMandate, billing)
            if (spec != null) {
                placeholderSpecs.add(spec)
            }
        }
        // Shown specs come before added placeholders, and sortedWith is stable, so specs with
        // equal sort keys keep that order.
        val sortedSpecs = (shownSpecs + placeholderSpecs).sortedWith(SelectorComparator(3, SpecOrderKey(15)))
        val merchantName = arguments.merchantName
        // Initial values are looked up by each spec's identifier; a missing key yields null, and
        // the controllers take that as no prefilled value.
        val initialValues = arguments.initialValues as Map<FieldIdentifier, String?>
        val result = ArrayList<Any?>()
        for (spec in sortedSpecs) {
            // Each spec maps to a list, so one spec can contribute zero, one or several elements.
            // A spec type without a branch throws MissingBranchException.
            val specElements: List<Any?> = if (spec is StaticTextSpec) {
                listOf(StaticTextElement(spec.stringRes, spec.identifier))
            } else if (spec is PromoTextSpec) {
                listOf(PromoTextElement(spec.identifier))
            } else if (spec is InfoTextSpec) {
                listOf(InfoTextElement(spec.identifier))
            } else if (spec is EmptySpec) {
                listOf(EmptyElement())
            } else if (spec is MerchantTextSpec) {
                listOf(spec.transform(merchantName))
            } else if (spec is AuthorizationSpec) {
                listOf(AuthorizationElement(spec.identifier, merchantName))
            } else if (spec is BacsAccountSpec) {
                // The sort-code and account-number fields are grouped into one titled section, in
                // that order.
                val bankFields = arrayOf(
                    TextFieldElement(
                        spec.sortCodeIdentifier,
                        TextFieldController(SortCodeFieldConfig(24), false, initialValues[spec.sortCodeIdentifier], 58)
                    ),
                    TextFieldElement(
                        spec.accountNumberIdentifier,
                        TextFieldController(AccountNumberFieldConfig(7), false, initialValues[spec.accountNumberIdentifier], 58)
                    )
                )
                listOf(Sections.titledSection(listOf(*bankFields), R.string.stripe_bacs_bank_account_title))
            } else if (spec is BacsConfirmSpec) {
                val label = ResolvableText(arrayOf<Any>(merchantName))
                // parseBoolean is true only for "true" ignoring case, so a missing or null initial
                // value leaves the box unchecked.
                val checked = java.lang.Boolean.parseBoolean(initialValues[spec.identifier])
                listOf(CheckboxElement(spec.identifier, CheckboxController(label, checked)))
            } else if (spec is BankDropdownSpec) {
                listOf(BankDropdownElement(spec.identifier, BankOptions.ALL, initialValues[spec.identifier]))
            } else if (spec is OtpSpec) {
                // The OTP element always uses the fixed identifier "otp" rather than one from the
                // spec.
                listOf(OtpElement(IdentifierFactory.create("otp"), OtpController()))
            } else if (spec is NameSpec) {
                listOf(spec.delegate.transform(initialValues))
            } else if (spec is EmailSpec) {
                listOf(spec.transform(initialValues))
            } else if (spec is PhoneSpec) {
                listOf(spec.transform(initialValues))
            } else if (spec is TextInputSpec) {
                listOf(spec.transform(initialValues))
            } else if (spec is RoutingNumberSpec) {
                val controller = TextFieldController(RoutingNumberConfig(), false, initialValues[spec.identifier], 58)
                listOf(Sections.section(TextFieldElement(spec.identifier, controller), null))
            } else if (spec is IbanSpec) {
                val controller = TextFieldController(IbanConfig(), false, initialValues[spec.identifier], 58)
                listOf(Sections.section(IbanElement(spec.identifier, controller), null))
            } else if (spec is KlarnaHeaderSpec) {
                listOf(StaticTextElement(R.string.stripe_klarna_buy_now_pay_later, spec.identifier))
            } else if (spec is DropdownSpec) {
                val dropdownConfig = DropdownConfig(spec.labelSource.labelRes, spec.items)
                val controller = DropdownController(dropdownConfig, initialValues[spec.identifier])
                listOf(Sections.section(SimpleDropdownElement(spec.identifier, controller), null))
            } else if (spec is CountrySpec) {
                val countryConfig = CountryConfig(spec.allowedCountryCodes, null, null, 62)
                val controller = DropdownController(countryConfig, initialValues[spec.identifier])
                listOf(Sections.section(CountryElement(spec.identifier, controller), null))
            } else if (spec is AddressSpec) {
                // The address spec already returns a list, which is added as is and may hold
                // several elements; shipping values are passed along for it to use.
                spec.transform(initialValues, arguments.shippingValues as Map<*, *>)
            } else if (spec is SepaMandateSpec) {
                listOf(spec.delegate.transform(merchantName))
            } else if (spec is PlaceholderSpec) {
                // Placeholders were already resolved before sorting, so any left here add no
                // elements.
                emptyList()
            } else if (spec is PaymentMandateSpec) {
                listOf(spec.delegate.transform(merchantName, merchantName))
            } else if (spec is SetupMandateSpec) {
                listOf(spec.delegate.transform(merchantName, merchantName))
            } else {
                throw MissingBranchException(0)
            }
            result.addAll(specElements)
        }
        return result
    }

    /**
     * Connection-repository role: kind 11, value is the repository.
     */
    constructor(connectionsRepository: ConnectionsRepository) : this(11, connectionsRepository) {
        this.value = connectionsRepository
    }

    /**
     * Kinds 17, 18 and 22 build their own empty container; any other kind leaves value null until
     * a caller sets it.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            17 -> value = LongKeyedArray(null)
            18 -> value = CopyOnWriteArrayList<Any?>()
            22 -> value = ByteScanner(10)
        }
    }

    /**
     * Form-argument role: kind 23, value is the arguments used by transformSpecsToElements.
     */
    constructor(arguments: FormArguments) : this(23, arguments) {
        value = arguments
    }

    /**
     * From API 30 (R) the view is wrapped in ModernPlatformImpl with its hostView set; older
     * releases use PlatformImpl. Both use kind 14.
     */
    constructor(view: View) : this(14, null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val impl = ModernPlatformImpl(0, view)
            impl.hostView = view
            value = impl
        } else {
            value = PlatformImpl(0, view)
        }
    }

    /**
     * ContentInfo role: kind 13, read by the ContentInfo accessors and by toString.
     */
    constructor(info: ContentInfo) : this(13, info) {
        this.value = info
    }

}
