package app.metadata

import app.forms.CardBrandAcceptance

data class BillingConfig(val collectName: Boolean, val collectPhone: Boolean)

data class DefaultBillingDetails(val details: Any?)

data class BrandFilter(val acceptance: CardBrandAcceptance)
