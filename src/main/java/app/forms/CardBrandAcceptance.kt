package app.forms

import app.metadata.PaymentMethodMetadata
import kotlinx.coroutines.CoroutineScope

sealed interface CardBrandAcceptance

object AcceptAllBrands : CardBrandAcceptance

data class AcceptedBrands(val brands: Collection<BrandCategory>) : CardBrandAcceptance

data class RejectedBrands(val brands: Collection<BrandCategory>) : CardBrandAcceptance

enum class BrandCategory { Visa, Mastercard, Amex, Discover }

class FormFieldState

class FormElementsFactory(
    val scope: CoroutineScope,
    val fieldState: FormFieldState,
    val cardAccountRangeRepositoryFactory: app.embedded.di.CardAccountRangeRepositoryFactory,
    val metadata: PaymentMethodMetadata,
    val formLambda: app.forms.lambdas.FormLambda,
    val fieldLambda: app.forms.lambdas.FieldLambda,
    val extra: Any?,
)
