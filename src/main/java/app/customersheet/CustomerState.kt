package app.customersheet

import app.forms.AcceptAllBrands
import app.forms.CardBrandAcceptance
import app.model.SavedPaymentMethod
import paymentselection.PaymentSelection

data class CustomerState(val paymentMethods: List<SavedPaymentMethod>, val currentSelection: PaymentSelection?)

data class CustomerSheetConfiguration(val cardBrandAcceptance: CardBrandAcceptance = AcceptAllBrands)

class CustomerSheetArgs(val configuration: CustomerSheetConfiguration)
