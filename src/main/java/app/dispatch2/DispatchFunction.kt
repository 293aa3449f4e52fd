/*
 * Routes each call through a fixed integer kind to one of thirty unrelated behaviours, casting the
 * stored target and the call argument to the types that branch expects. The kind and target are
 * set at construction and never change, so one instance always runs the same branch. A branch
 * returns Unit after a side effect, a computed value, or null. A target or argument of the wrong
 * type fails at its cast with a ClassCastException rather than being skipped.
 */
package app.dispatch2

import B9.k0_2
import B9.w_2
import B9.z_2

import D8.p3_2

import P7.V0_2

import T8.s_2

import U9.D_2
import U9.F_2
import U9.H1_2
import U9.O_2
import U9.P1_2
import U9.a0_2

import address.AddressFieldType
import address.AutocompleteAddressType

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.compose.foundation.lazy.LazyListScope

import com.pilihkontraktor.seller.R
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity

import descriptors.BuiltDescriptor
import descriptors.DescriptorFactory
import descriptors.ElementDescriptor
import descriptors.ElementsBuilder
import descriptors.GeneratedClassDescriptor
import descriptors.Kind

import elements.FieldIdentifier
import elements.OtpElement

import forms.FieldError
import forms.SectionFieldElement
import forms.SimpleTextElement
import forms.SimpleTextFieldConfig
import forms.SimpleTextFieldController
import forms.TrailingIcon

import jsonelements.JsonNode
import jsonelements.JsonTreeWriter

import o9.u_2

import org.json.JSONObject

import serializers.BaseClassSerializer
import serializers.ObjectValueSerializer
import serializers.StringValueSerializer

/** Shared one-argument callback; [kind] selects the behaviour applied to [target]. */
class DispatchFunction(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * The caller must pair each kind with a matching target and argument. Any kind outside 0 to
     * 28, negative ones included, reaches the else branch, which treats arg as a one-time-code
     * string.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // True pauses the holder's player, and nothing happens if the player is null.
                // False calls resume on the holder itself, not on the player.
                val paused = arg as Boolean
                if (paused) (target as PlayerHolder).player?.pause()
                else (target as PlayerHolder).resume()
                return Unit
            }
            1 -> return (target as g9.f_2).c(arg as String)
            2 -> {
                val file = arg as m9.b_2
                (target as w_2).a(k0_2(file))
                return Unit
            }
            3 -> {
                val host = arg as na.a_2
                return F6.C_2(host)
            }
            4 -> {
                val scope = arg as LazyListScope
                // Two items are added to the same list scope in this order: the fixed content
                // first, then content built from the target.
                scope.item(content = G7.b_2.a)
                val content = A7.e_2(5, target as G7.f_2)
                // Runs after the first update on the same scope, so this content is applied last.
                scope.item(content = composables.ComposableContent(content, true, 4004632))
                return Unit
            }
            5 -> {
                val section = arg as Int
                return (target as Hc.j_2).d(section)
            }
            6 -> {
                val builder = arg as ElementsBuilder
                // Builds a two-element descriptor, a string "type" and a contextual "value". For a
                // base class named Shape, the value's serial name becomes
                // "kotlinx.serialization.Polymorphic<Shape>".
                builder.element("type", StringValueSerializer.descriptor)
                val serializer = target as BaseClassSerializer
                builder.element(
                    "value",
                    DescriptorFactory.build(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        Kind.CONTEXTUAL,
                        arrayOf<ElementDescriptor>()
                    )
                )
                // Copies the serializer's annotations onto the built descriptor after both
                // elements are added.
                builder.annotations = serializer.annotations
                return Unit
            }
            7 -> {
                val index = arg as Int
                val descriptor = target as BuiltDescriptor
                // Produces "name: " plus the element's serial name for that index; an index outside
                // elementNames or elementDescriptors throws.
                return (descriptor.elementNames[index] + ": ") + descriptor.elementDescriptors[index].serialName
            }
            8 -> {
                val builder = arg as ElementsBuilder
                // The object descriptor gets no elements, only the serializer's annotations.
                builder.annotations = (target as ObjectValueSerializer).annotations
                return Unit
            }
            9 -> {
                val index = arg as Int
                val descriptor = target as GeneratedClassDescriptor
                // Uses the same text format as kind 7, but reads the element's descriptor through
                // elementDescriptor(index). For example, index 0 named "id" with serial name
                // "kotlin.Int" gives "id: kotlin.Int".
                return (descriptor.elementNames[index] + ": ") + descriptor.elementDescriptor(index).serialName
            }
            10 -> {
                val bitmap = arg as Bitmap?
                val view = target as ImageView
                // A null bitmap sets the view to GONE, so it takes no layout space. A bitmap makes
                // the view visible before the image is set.
                if (bitmap != null) {
                    view.visibility = View.VISIBLE
                    view.setImageBitmap(bitmap)
                } else {
                    view.visibility = View.GONE
                }
                return Unit
            }
            11 -> {
                val node = arg as JsonNode
                val encoder = target as JsonTreeWriter
                // The node is stored under the last tag in tagStack, so a tag must already be
                // pushed when this runs.
                encoder.putElement(node, encoder.tagStack.last())
                return Unit
            }
            12 -> {
                val result = arg as u_2
                (target as S8.m).d.a(result)
                return Unit
            }
            13 -> {
                val activity = target as ManageActivity
                // a is called only when isBusy() on the current value returns false.
                if (!(activity.j().b.v.invoke() as T8.u_2).isBusy()) activity.j().a(T8.p_2.Back)
                return Unit
            }
            14 -> {
                val viewRef = arg as z_2
                return viewRef.a((target as s_2).e_3)
            }
            15 -> {
                val entry = arg as entries.FieldEntry
                // Kinds 15, 19 and 20 share this shape: a one-pair list that keys the given entry
                // by the target's identifier.
                return listOf(Pair((target as D_2).identifier, entry))
            }
            16 -> {
                val id = arg as String
                val state = target as F_2
                // Returns the value of the first item whose id matches under Hc.v_2.W. The result
                // is null when items is empty or no id matches.
                return state.items.filter { Hc.v_2.W(id, it.id) }.map { it.value }.firstOrNull()
            }
            17 -> {
                val country = arg as String?
                return when ((target as O_2).collectionMode.ordinal) {
                    0 -> when (country) {
                        // These countries leave out the postal code as well as the name.
                        "US", "GB", "CA" -> (
                            AddressFieldType.entries.filter { it != AddressFieldType.PostalCode && it != AddressFieldType.Name }.map { it.identifier }
                        ).toSet()
                        else -> AddressFieldType.entries.filter { it != AddressFieldType.Name }.map { it.identifier }.toSet()
                    }
                    1 -> AddressFieldType.entries.map { it.identifier }.toSet()
                    2 -> emptySet()
                    else -> throw errors.MissingBranchException(0)
                }
            }
            18 -> {
                U9.c0_2.b(target as a0_2, arg as Intent)
                return Unit
            }
            19 -> {
                val entry = arg as entries.FieldEntry
                return listOf(Pair((target as H1_2).identifier, entry))
            }
            20 -> {
                val entry = arg as entries.FieldEntry
                return listOf(Pair((target as P1_2).identifier, entry))
            }
            21 -> {
                val context = arg as Context
                val targetContext = target as Context
                return V9.d_2.b(targetContext, context)
            }
            22 -> {
                val label = arg as String
                val summary = target as JSONObject
                // JSONObject.get throws JSONException when the label has no mapping. A label
                // "total" mapped to 12 yields the pair ("total", "12").
                val value = summary.get(label).toString()
                return label to value
            }
            23 -> {
                val launcher = target as FinancialConnectionsSheetNativeActivity
                // The argument is ignored. The flow is finished through the activity's model with
                // both nullable arguments left null.
                nativeflow.NativeFlowModel.finish(launcher.j(), null, null, 1)
                return Unit
            }
            24 -> {
                val message = arg as p3_2
                return Y8.n_2(message, Y8.m(target as V0_2), null)
            }
            25 -> {
                val intent = arg as na.a_2
                val backup = (target as c9.j_2).e
                // The target's e field wins whenever it is non-null, and only then is the argument
                // ignored.
                return if (backup != null) c9.p_2(backup) else c9.p_2(intent)
            }
            26 -> {
                val countryCode = arg as String?
                val addressElement = target as forms.AddressElement
                // The phone country dropdown is updated before the address fields are chosen, and
                // only when a code is given.
                if (countryCode != null) {
                    addressElement.phoneElement.controller.countryDropdown.onRawValueChange(countryCode)
                }
                val specs = addressElement.fields
                // A null code uses defaultFields; a code with no entry in fieldsByCountry falls back to
                // an empty list instead of null.
                val fields: Iterable<SectionFieldElement> = (if (countryCode != null) {
                    specs.fieldsByCountry[countryCode]
                } else {
                    specs.defaultFields
                }) ?: emptyList()
                // Each chosen field gets its raw value from rawValuesMap. Line1 fields also have
                // their trailing icon set first.
                for (field in fields) {
                    val addressType = addressElement.addressType
                    val placesAvailable = addressElement.placesAvailable
                    if (field.identifier == FieldIdentifier.Line1) {
                        // The as? chain gives null if the field, its controller or its config is
                        // not the expected type. In that case a Line1 field keeps its current
                        // icon.
                        val config = (((field as? SimpleTextElement)?.controller as? SimpleTextFieldController)?.config) as? SimpleTextFieldConfig
                        if (config != null) {
                            // Offer the search icon only when the address type supports places lookup.
                            val icon = if ((addressType as? AutocompleteAddressType)?.supportsAutoComplete(countryCode, placesAvailable) == true) {
                                TrailingIcon(
                                    R.drawable.stripe_ic_search,
                                    R.string.stripe_address_search_content_description,
                                    true,
                                    DispatchAction(24, addressType)
                                )
                            } else {
                                null
                            }
                            // Assigning null here clears any search icon left from an earlier
                            // country.
                            config.trailingIcon.value = icon
                        }
                    }
                    field.setRawValue(addressElement.rawValuesMap)
                }
                // Returns the same fields that were updated, which is an empty list when no spec
                // list matched.
                return fields
            }
            27 -> {
                val isChecked = arg as Boolean
                val controller = target as forms.CheckboxFieldController
                // The required-field error is returned only when arg is false and isRequired is true;
                // otherwise the result is null.
                return if (!isChecked && controller.isRequired) FieldError(R.string.stripe_field_required, null) else null
            }
            28 -> {
                val isChecked = arg as Boolean
                // The entry's value is the text "true" or "false", and its validity equals the
                // checked state, so an unchecked box is reported invalid.
                return listOf(Pair((target as forms.CheckboxFieldElement).identifier, entries.FieldEntry(isChecked.toString(), isChecked)))
            }
            else -> {
                val input = arg as String
                // Validity depends only on length, not on which characters were entered. "123456"
                // is valid, while "12345" and "1234567" are not.
                return listOf(Pair((target as OtpElement).identifier, entries.FieldEntry(input, input.length == 6)))
            }
        }
    }
}
