/*
 * Packs many unrelated zero-argument callbacks into one class. SwitchLambda holds a kind number
 * and a receiver, and invoke casts the receiver to the type that kind expects before running that
 * case's body. Callers choose the behavior only through the pair given to the constructor, as
 * LazyValueParameter.copy does with kind 0 and itself. A receiver of the wrong type for its kind
 * fails with a ClassCastException at the cast. The cases range from reading state and building
 * values to effects such as invalidating text nodes, resuming a frame awaiter, delivering snapshot
 * changes and running a full focus invalidation pass.
 */
package app.compose.internal

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.i_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.ViewModelStoreOwner
import annotations.RetentionKind
import binaries.BinaryClass
import builtins.BuiltinNames
import collection.OpenHashMap
import compaction.Lists
import constants.EnumValue
import controls.OffsetAdapter
import controls.ValueSource
import focus.FocusEventNode
import focus.FocusPropertiesNode
import focus.FocusState
import focus.FocusTargetNode
import focusevents.FocusEvents
import focusmanager.FocusInvalidator
import foundation.DraggableSource
import geometry.Offset
import geometry.Size
import input.TextInputHost
import java.lang.reflect.Modifier
import javaannotations.ArgumentNames
import javaannotations.RetentionAnnotation
import javaannotations.TargetAnnotation
import javaannotations.TargetMapper
import javamodel.ArrayArgument
import javamodel.EnumArgument
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import memberscope.MemberScope
import modifier.ModifierNode
import names.ClassId
import names.Name
import node.DelegatingNode
import node.Nodes
import node.ViewRef
import nullability.NullabilitySettings
import nullability.ReportLevel
import popup.PopupLayout
import properties.ObservableValue
import renderer.OptionProperty
import renderer.RendererImpl
import renderer.RendererOptions
import resolution.ResolverComponents
import runtime.CompoundKey
import runtime.GroupedEntries
import runtime.KeyEntry
import runtime.PendingGroup
import runtime.Recomposer
import runtime.RecomposerState
import runtime.State
import saveable.SaveableHolder
import scopes.PackagePartScopes
import selection.HandleInfo
import snapshots.ScopeMap
import snapshots.SnapshotObserver
import spans.ShaderSpan
import support.Conversions
import text.AnnotatedTextNode
import text.SimpleTextNode
import toggle.ToggleHolder
import vector.GrowableArray
import widgets.ItemLambda
import widgets.ItemsState
import widgets.PrimaryElement
import widgets.PrimaryHolder
import widgets.SecondaryElement
import widgets.SecondaryHolder
import widgets.TriggerAction

/**
 * Extends Lambda with arity 0 and implements () -> Any?, so an instance can be passed wherever a
 * no-argument function is expected. Both fields are fixed at construction and read on every call.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
) : Lambda<Any?>(0),
    () -> Any?
{
    /**
     * Returns the chosen case's result as Any?, and effect-only cases return Unit or true. Nothing
     * is stored between calls, so one instance can be invoked many times. Kinds not listed,
     * negative ones included, fall to the final branch, which requests an update on a
     * FocusTargetNode.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Reading lazyValue.value runs the receiver's provider only on the first read. The
            // cast throws if the value is not a list, and that includes null.
            0 -> (receiver as LazyValueParameter).lazyValue.value as List<*>
            1 -> (receiver as ValueSource).current()
            // Builds a new adapter on each call, starting at 0.0f for the given drag source.
            2 -> OffsetAdapter(receiver as DraggableSource, 0.0f)
            3 -> {
                // Clears substitution, then invalidates semantics, measurement and draw, so the
                // node redoes all three from its unsubstituted state. The case yields true.
                val node = receiver as AnnotatedTextNode
                node.substitution.value = null
                Nodes.invalidateSemantics(node)
                Nodes.invalidateMeasurement(node)
                Nodes.invalidateDraw(node)
                true
            }

            4 -> {
                // Same steps as kind 3, applied to the simple text node.
                val node = receiver as SimpleTextNode
                node.substitution.value = null
                Nodes.invalidateSemantics(node)
                Nodes.invalidateMeasurement(node)
                Nodes.invalidateDraw(node)
                true
            }

            5 -> Conversions.convert((receiver as HandleInfo).offset())

            6 -> {
                // Re-wraps the state's packed value in a fresh Offset that equals the state's
                // value at the time of the call.
                val packed = ((receiver as State<*>).value as Offset).packedValue
                Offset(packed)
            }

            // Starts from the holder's chain and appends the shared PrimaryElement instance; kind
            // 9 does the same with SecondaryHolder and SecondaryElement.
            7 -> PrimaryHolder.chainOf(receiver as PrimaryHolder).then(PrimaryElement.INSTANCE)

            8 -> {
                (receiver as TriggerAction).invoke()
                true
            }

            9 -> SecondaryHolder.chainOf(receiver as SecondaryHolder).then(SecondaryElement.INSTANCE)

            10 -> {
                val state = receiver as ItemsState
                // Nothing happens when currentKey is null. Otherwise the items the ItemLambda
                // matches are removed, and if both the scope and its owner exist, the owner
                // invalidates the scope with null as the second argument.
                if (null != state.currentKey) {
                    state.items.removeAll(ItemLambda(1, 7))
                    val scope = state.scope
                    if (scope != null) {
                        val owner = scope.owner
                        if (owner != null) {
                            owner.invalidate(scope, null)
                        }
                    }
                }
                Unit
            }

            // Fetches the input method service through the view's context. If the lookup returns
            // null, the cast throws.
            11 -> ((receiver as ViewRef).view as View).context
                .getSystemService("input_method") as InputMethodManager

            // Passes false as fullEditor, so the connection is the framework's basic, non-full
            // editor kind.
            12 -> BaseInputConnection((receiver as TextInputHost).view, false)

            13 -> {
                val settings = receiver as NullabilitySettings
                // Builds the strings in a fixed order: the global level's description, then
                // "under-migration:" plus the migration level's description when one is set, then
                // "@key:description" for each override in map iteration order. For example, one
                // override and no migration level give two strings.
                buildList<String> {
                    add(settings.globalLevel.description)
                    val migrationLevel = settings.migrationLevel
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.description)
                    }
                    for (entry in settings.levelOverrides.entries) {
                        add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
                    }
                }.toTypedArray()
            }

            14 -> {
                // Only an enum argument whose name is found in retentionByName gives a one-entry
                // map. Any other argument, or an unknown name, gives an empty map.
                val argument = (receiver as RetentionAnnotation).argument
                val enumArgument = if (argument is EnumArgument) argument else null
                val retention = if (enumArgument != null) {
                    (TargetMapper.retentionByName as Map<*, *>)[Name.identifier(enumArgument.value.name).asString()] as RetentionKind?
                } else {
                    null
                }
                val enumValue = if (retention != null) {
                    // The matched RetentionKind is rewrapped as an EnumValue under the annotation
                    // retention class, keeping its name.
                    EnumValue(ClassId.topLevel(BuiltinNames.ANNOTATION_RETENTION), Name.identifier(retention.name))
                } else {
                    null
                }
                val map = if (enumValue != null) mapOf(Pair(ArgumentNames.RETENTION, enumValue)) else null
                map ?: emptyMap<Any?, Any?>()
            }

            15 -> {
                // An array argument maps all of its elements, and a single enum argument is mapped
                // as a one-element list. Any other argument, or a null from mapTargets, gives an
                // empty map.
                val argument = (receiver as TargetAnnotation).argument
                val targets = if (argument is ArrayArgument) {
                    TargetMapper.mapTargets(argument.elements())
                } else if (argument is EnumArgument) {
                    TargetMapper.mapTargets(listOf(argument))
                } else {
                    null
                }
                val map = if (targets != null) mapOf(Pair(ArgumentNames.TARGET, targets)) else null
                map ?: emptyMap<Any?, Any?>()
            }

            16 -> {
                val holder = receiver as ToggleHolder
                // Reads the observable once and writes it once, flipping the stored Boolean; for
                // example, true becomes false.
                val toggled = !(holder.toggled.value as Boolean)
                holder.toggled.value = toggled
                Unit
            }

            17 -> {
                val span = receiver as ShaderSpan
                // A shader is built only when the size is specified and not empty, and otherwise
                // the case yields null. The return leaves invoke directly with the shader.
                if ((span.sizeState.value as Size).packedValue != Size.UNSPECIFIED) {
                    val sizeState = span.sizeState
                    if (!Size.isEmpty((sizeState.value as Size).packedValue)) {
                        val packed = (sizeState.value as Size).packedValue
                        return span.brush.createShader(packed)
                    }
                }
                null
            }

            18 -> {
                val pending = receiver as PendingGroup
                val size = pending.entries.size
                // Groups entries by key in a map sized from the entry count. An entry that has an
                // objectKey is keyed by a CompoundKey of key and objectKey instead of by the key
                // alone.
                val map = OpenHashMap<Any, Any>(size)
                val entries = pending.entries
                val count = entries.size
                for (index in 0 until count) {
                    val entry = entries[index] as KeyEntry
                    var value: Any = entry
                    val objectKey = entry.objectKey
                    val key = entry.key
                    val joinedKey: Any = if (objectKey != null) CompoundKey(key, entry.objectKey) else key
                    // a negative index is the inverted insertion slot of an absent key
                    val slot = map.findKeyIndex(joinedKey)
                    val absent = slot < 0
                    val existing = if (absent) null else map.values[slot]
                    // The first entry for a key is stored on its own, the second turns it into the
                    // list [first, second], and later entries are appended. For entries A and B
                    // with key 1 and C with key 2, the map ends as 1 to [A, B] and 2 to C.
                    if (existing != null) {
                        value = if (existing is MutableList<*>) {
                            val list = existing as MutableList<Any?>
                            list.add(value)
                            list
                        } else {
                            mutableListOf(existing, value)
                        }
                    }
                    if (absent) {
                        // Inverting the negative slot gives the free index; a slot of -5, for
                        // instance, stores the key and value at index 4.
                        val insertAt = slot.inv()
                        map.keys[insertAt] = joinedKey
                        map.values[insertAt] = value
                    } else {
                        // For a key already present only the value is replaced, because the branch
                        // above may have built a new list.
                        map.values[slot] = value
                    }
                }
                GroupedEntries(map)
            }

            19 -> {
                val recomposer = receiver as Recomposer
                val awaiter: Continuation<Unit>?
                synchronized(recomposer.stateLock) {
                    awaiter = recomposer.takeFrameAwaiter()
                    // Any state at or below ShuttingDown throws a CancellationException, with
                    // closeCause as its cause.
                    if ((recomposer.state.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                        throw CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            recomposer.closeCause
                        )
                    }
                }
                // Resuming happens after the lock is released, so the continuation does not run
                // while stateLock is held. A null awaiter means nothing was waiting.
                awaiter?.resumeWith(Result.success(Unit))
                Unit
            }

            20 -> {
                val partScopes = receiver as PackagePartScopes
                val binaryClasses = (partScopes.packageFragment.binaryClasses as Map<*, *>).values
                val scopes = ArrayList<MemberScope>()
                // Asks the part resolver for one scope per binary class in the fragment's map, and
                // skips classes for which it returns null.
                for (binaryClass in binaryClasses) {
                    val components = partScopes.context.components as ResolverComponents
                    val fragment = partScopes.packageFragment
                    val partScope = components.partResolver.createPartScope(fragment, binaryClass as BinaryClass)
                    if (partScope != null) {
                        scopes.add(partScope)
                    }
                }
                // The collected scopes pass through Lists.compact before becoming an array.
                Lists.compact(scopes).toTypedArray()
            }

            21 -> {
                val layout = receiver as PopupLayout
                // True only when both the parent coordinates and the content size are known.
                PopupLayout.parentCoordinates(layout) != null && layout.popupContentSize != null
            }

            22 -> {
                (receiver as i_2).m = null
                Unit
            }

            23 -> k0_2.i(receiver as ViewModelStoreOwner)

            // complete returns true if this call completed the deferred, and false if it was
            // already complete.
            24 -> (receiver as CompletableDeferred<Unit>).complete(Unit)

            25 -> {
                val holder = receiver as SaveableHolder
                val saver = holder.saver
                val value = holder.value
                // A null value is rejected with IllegalArgumentException before the saver runs.
                // Otherwise save receives the holder and the value, and its result is returned.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                (saver.save as (Any?, Any?) -> Any?).invoke(holder, value)
            }

            26 -> {
                // Repeats the send pass for as long as drainChanges reports true, so changes that
                // arrive during a pass are delivered by a later pass.
                do {
                    val observer = receiver as SnapshotObserver
                    synchronized(observer.scopeMaps) {
                        // isSending prevents re-entry: a nested call made while a pass runs skips
                        // its pass. The finally block resets the flag even if an onChanged
                        // callback throws.
                        if (!observer.isSending) {
                            observer.isSending = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val size = scopeMaps.size
                                if (size > 0) {
                                    val content = scopeMaps.content
                                    var index = 0
                                    do {
                                        val scopeMap = content[index] as ScopeMap
                                        val invalidated = scopeMap.invalidated
                                        val elements = invalidated.elements
                                        val metadata = invalidated.metadata
                                        // Each metadata long holds one byte per slot for a group
                                        // of eight. lastGroup is metadata.size - 2, so three longs
                                        // give groups 0 and 1, and fewer than two longs skip the
                                        // scan.
                                        val lastGroup = metadata.size - 2
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var word = metadata[group]
                                                // skip groups in which every slot is empty or deleted
                                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                    // Before the last group, group - lastGroup is
                                                    // negative, its inverse is non-negative and ushr 31
                                                    // gives 0, so 8 slots are scanned. At the last group
                                                    // the difference is 0, its inverse is -1 and ushr 31
                                                    // gives 1, so 7 slots are scanned.
                                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slotCount) {
                                                        // a full slot has the high bit of its byte clear
                                                        if ((word and 0xffL) < 128L) {
                                                            // The element index is group times 8 plus slot, so
                                                            // group 1 slot 2 reads elements[10]. Shifting the
                                                            // word by 8 after each slot brings the next slot's
                                                            // byte into the low bits.
                                                            val element = elements[(group shl 3) + slot]
                                                            scopeMap.onChanged.invoke(element)
                                                        }
                                                        word = word shr 8
                                                    }
                                                    // Only the last group scans fewer than 8 slots, so
                                                    // this ends the scan there.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Each map's invalidated set is emptied after its
                                        // callbacks run, so the same elements are not delivered
                                        // again by the next pass.
                                        invalidated.clear()
                                        index++
                                    } while (index < size)
                                }
                            } finally {
                                observer.isSending = false
                            }
                        }
                    }
                } while (SnapshotObserver.drainChanges(receiver as SnapshotObserver))
                Unit
            }

            27 -> {
                val renderer = receiver as RendererImpl
                val options = renderer.options
                val copy = RendererOptions()
                // Copies the options by reflection. Each non-static field holding an
                // ObservableValue is set on the copy to a new OptionProperty that carries the
                // current value and is bound to the copy. Other fields keep the fresh defaults,
                // and the source options are only read.
                val declaredFields = RendererOptions::class.java.declaredFields
                for (field in declaredFields) {
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        // Setting isAccessible lets private fields be read and written.
                        field.isAccessible = true
                        val property = field.get(options) as? ObservableValue<*>
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is")
                            val kClass = RendererOptions::class
                            val propertyName = field.name
                            val builder = StringBuilder("get")
                            var getterSuffix = field.name
                            if (getterSuffix.length > 0) {
                                val first = Character.toUpperCase(getterSuffix[0])
                                val rest = getterSuffix.substring(1)
                                getterSuffix = first.toString() + rest
                            }
                            val getterName = builder.append(getterSuffix).toString()
                            PropertyReference1Impl(kClass, propertyName, getterName)
                            val initial = property.value
                            field.set(copy, OptionProperty(initial, copy))
                        }
                    }
                }
                // Adds the extension function type and context function type parameter names to
                // the copy's excluded type annotations. The copy is then locked before being
                // wrapped in a new renderer.
                copy.excludedTypeAnnotationClasses = copy.excludedTypeAnnotationClasses +
                    listOf(BuiltinNames.EXTENSION_FUNCTION_TYPE, BuiltinNames.CONTEXT_FUNCTION_TYPE_PARAMS)
                copy.isLocked = true
                RendererImpl(copy)
            }

            28 -> {
                // Runs one focus invalidation pass in three phases. First it collects focus
                // targets under each scheduled properties node, then it notifies each scheduled
                // event node, and last it invalidates the collected targets. Leftover nodes in any
                // scheduled set throw at the end.
                val invalidator = receiver as FocusInvalidator
                val propertiesIterator = (invalidator.focusPropertiesNodes as LinkedHashSet<*>).iterator()
                val targets = invalidator.focusTargetNodes as LinkedHashSet<FocusTargetNode>
                while (propertiesIterator.hasNext()) {
                    val propertiesNode = (propertiesIterator.next() as FocusPropertiesNode) as ModifierNode
                    val self = propertiesNode.node
                    // A detached properties node adds nothing. An attached node is searched first
                    // through its own delegates and then through the nodes below it.
                    if (self.isAttached) {
                        // 0x400 marks nodes of the focus target kind
                        var current: ModifierNode? = self
                        var stack: GrowableArray<ModifierNode>? = null
                        // Walks depth first over delegates that carry the focus bit. With exactly
                        // one such delegate the walk moves into it without a stack. With two or
                        // more, the current node and each further delegate are pushed, and the
                        // walk resumes from Nodes.pop.
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                targets.add(current)
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = Nodes.pop(stack)
                        }
                        val attachedSelf = propertiesNode.node
                        if (!attachedSelf.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Searches below the node using an explicit stack, starting from the
                        // node's child, or from its children via Nodes.addChildren when it has no
                        // child.
                        val branches = GrowableArray(arrayOfNulls<ModifierNode>(16))
                        val firstChild = attachedSelf.child
                        if (firstChild == null) {
                            Nodes.addChildren(branches, attachedSelf)
                        } else {
                            branches.add(firstChild)
                        }
                        while (branches.isNotEmpty()) {
                            val top = branches.removeAt(branches.size - 1) as ModifierNode
                            // If the popped node's aggregate child kinds lack the focus bit, its
                            // children are pushed and its chain is not scanned. Otherwise the
                            // chain is followed child by child to the first node that has the bit.
                            // That node's delegates are walked as above, and then break leaves the
                            // chain.
                            if ((top.aggregateChildKindSet and 0x400) == 0) {
                                Nodes.addChildren(branches, top)
                                continue
                            }
                            var branch: ModifierNode? = top
                            while (branch != null) {
                                if ((branch.kindSet and 0x400) != 0) {
                                    var branchStack: GrowableArray<ModifierNode>? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            targets.add(branch)
                                        } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                            var delegate = branch.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (branchStack == null) {
                                                            branchStack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (branch != null) {
                                                            branchStack.add(branch)
                                                            branch = null
                                                        }
                                                        branchStack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = Nodes.pop(branchStack)
                                    }
                                    break
                                }
                                branch = branch.child
                            }
                        }
                    }
                }
                val propertiesNodes = invalidator.focusPropertiesNodes as MutableSet<*>
                // Properties nodes are cleared once their targets have been collected.
                propertiesNodes.clear()
                val changedTargets = LinkedHashSet<FocusTargetNode>()
                val eventNodes = invalidator.focusEventNodes as LinkedHashSet<FocusEventNode>
                for (eventNode in eventNodes) {
                    val self = (eventNode as ModifierNode).node
                    val attached = self.isAttached
                    var state = FocusState.Inactive
                    // A detached event node is sent Inactive without any search.
                    if (!attached) {
                        eventNode.onFocusEvent(state)
                    } else {
                        // needsUpdate stays true unless a target found below is in the collected
                        // set. Such targets go into changedTargets, and their event nodes are left
                        // to the refresh in the last phase.
                        var needsUpdate = true
                        var lastTarget: FocusTargetNode? = null
                        var stack: GrowableArray<ModifierNode>? = null
                        var multipleTargets = false
                        var current: ModifierNode? = self
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                val target = current
                                if (lastTarget != null) {
                                    multipleTargets = true
                                }
                                if (targets.contains(target)) {
                                    changedTargets.add(target)
                                    needsUpdate = false
                                }
                                lastTarget = target
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = Nodes.pop(stack)
                        }
                        val attachedSelf = eventNode.node
                        if (!attachedSelf.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = GrowableArray(arrayOfNulls<ModifierNode>(16))
                        val firstChild = attachedSelf.child
                        if (firstChild == null) {
                            Nodes.addChildren(branches, attachedSelf)
                        } else {
                            branches.add(firstChild)
                        }
                        while (branches.isNotEmpty()) {
                            val top = branches.removeAt(branches.size - 1) as ModifierNode
                            if ((top.aggregateChildKindSet and 0x400) == 0) {
                                Nodes.addChildren(branches, top)
                                continue
                            }
                            var branch: ModifierNode? = top
                            while (branch != null) {
                                if ((branch.kindSet and 0x400) != 0) {
                                    var branchStack: GrowableArray<ModifierNode>? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            val target = branch
                                            if (lastTarget != null) {
                                                multipleTargets = true
                                            }
                                            if (targets.contains(target)) {
                                                changedTargets.add(target)
                                                needsUpdate = false
                                            }
                                            lastTarget = target
                                        } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                            var delegate = branch.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (branchStack == null) {
                                                            branchStack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (branch != null) {
                                                            branchStack.add(branch)
                                                            branch = null
                                                        }
                                                        branchStack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = Nodes.pop(branchStack)
                                    }
                                    break
                                }
                                branch = branch.child
                            }
                        }
                        // With no target found the state stays Inactive, one target supplies its
                        // current state, and more than one target lets FocusEvents.resolveState
                        // decide. For example, an event node above a single unscheduled Active
                        // target is sent Active.
                        if (needsUpdate) {
                            if (multipleTargets) {
                                state = FocusEvents.resolveState(eventNode)
                            } else if (lastTarget != null) {
                                state = lastTarget.currentFocusState()
                            }
                            eventNode.onFocusEvent(state)
                        }
                    }
                }
                val processedEventNodes: MutableSet<FocusEventNode> = eventNodes
                processedEventNodes.clear()
                // Each attached target is invalidated. Its events are refreshed only if its state
                // changed or it is in changedTargets, so an unchanged target outside
                // changedTargets is skipped.
                for (target in targets) {
                    if (target.isAttached) {
                        val before = target.currentFocusState()
                        target.invalidateFocus()
                        if (before == target.currentFocusState() && !changedTargets.contains(target)) {
                            continue
                        }
                        FocusEvents.refresh(target)
                    }
                }
                // Clearing targets and changedTargets leaves the invalidator empty for the next
                // pass. The checks below throw IllegalStateException if any scheduled set still
                // holds nodes.
                targets.clear()
                changedTargets.clear()
                if (!propertiesNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (!processedEventNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (!targets.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                Unit
            }

            else -> {
                (receiver as FocusTargetNode).requestUpdate()
                Unit
            }
        }
    }
}
