/*
 * Bundles the view references of a shipping address widget. It holds the root ShippingInfoWidget
 * and a country input. Address line one and two, city, name, phone number, postal code and state
 * each have a StripeEditText and a TextInputLayout, and both are fixed when the binding is built.
 */
package binding

import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText

class AddressWidgetBinding(
    val root: ShippingInfoWidget, val countryAutocompleteAaw: CountryTextInputLayout,
    val etAddressLineOneAaw: StripeEditText, val etAddressLineTwoAaw: StripeEditText, val etCityAaw: StripeEditText,
    val etNameAaw: StripeEditText, val etPhoneNumberAaw: StripeEditText, val etPostalCodeAaw: StripeEditText,
    val etStateAaw: StripeEditText, val tlAddressLine1Aaw: TextInputLayout, val tlAddressLine2Aaw: TextInputLayout,
    val tlCityAaw: TextInputLayout, val tlNameAaw: TextInputLayout, val tlPhoneNumberAaw: TextInputLayout,
    val tlPostalCodeAaw: TextInputLayout, val tlStateAaw: TextInputLayout,
)
