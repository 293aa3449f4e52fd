package app.model

enum class CardBrand { Visa, MasterCard, AmericanExpress, Discover, JCB, DinersClub, UnionPay, CartesBancaires, Unknown }

data class Card(val brand: CardBrand, val last4: String? = null)

data class SavedPaymentMethod(val id: String?, val card: Card?)
