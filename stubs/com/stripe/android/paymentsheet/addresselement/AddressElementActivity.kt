// Stand-in for the vendor's address element activity (the AAR is not served).
package com.stripe.android.paymentsheet.addresselement

open class AddressElementActivity : android.app.Activity()
