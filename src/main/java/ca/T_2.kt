package ca

import elements.FieldIdentifier
import kotlinx.coroutines.flow.MutableStateFlow

interface Q0_2 {
    fun a(): FieldIdentifier
    fun f(rawValues: Map<FieldIdentifier, String?>)
}

data class N_2(val messageRes: Int, val formatArgs: Array<out Any>?)

data class l1_2(val iconRes: Int, val contentDescriptionRes: Int, val isTintable: Boolean, val onClick: (() -> Unit)?)

class Z0_2 {
    @JvmField val x = MutableStateFlow<l1_2?>(null)
}

class b1_2(@JvmField val a: Any?) {
    @JvmField val rawValue = MutableStateFlow<String?>(null)
}

class X0_2(val identifier: FieldIdentifier, @JvmField val c: Any?) : Q0_2 {
    override fun a() = identifier
    override fun f(rawValues: Map<FieldIdentifier, String?>) {
        if (identifier in rawValues) (c as? b1_2)?.rawValue?.value = rawValues[identifier]
    }
}

class CountryDropdown {
    var countryCode: String? = null
        private set
    fun r(countryCode: String) { this.countryCode = countryCode }
}

class PhoneController(@JvmField val i: CountryDropdown)

class PhoneElement(@JvmField val c: PhoneController)

class AddressFields(@JvmField val w: LinkedHashMap<String, List<Q0_2>>, @JvmField val v: ArrayList<Q0_2>)

class b_2(@JvmField val j: PhoneElement, @JvmField val l: AddressFields, @JvmField val c: Any?, @JvmField val d: Any?,
          @JvmField val b: Map<FieldIdentifier, String?>)

class r_2(@JvmField val b: Boolean)

class s_2(@JvmField val a: FieldIdentifier)

class Y_2(@JvmField val a: FieldIdentifier)

class d_2
