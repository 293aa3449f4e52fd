/*
 * Holds billing contact fields plus an error and a value. copyWith replaces error unless mask bit
 * 64 is set and replaces value unless bit 128 is set; every other field is kept.
 */
package billing

data class BillingInfo(val name: String?, val email: String?, val phone: String?, val line1: String?, val city: String?, val country: String?, val error: Any?, val value: Any?) {
    companion object {
        @JvmStatic
        fun copyWith(b: BillingInfo, f6: Any?, f7: Any?, mask: Int): BillingInfo =
            b.copy(error = if (mask and 64 == 0) f6 else b.error, value = if (mask and 128 == 0) f7 else b.value)
    }
}
