/*
 * Data carried by a payment form interactor: result types, a primary button override, the current
 * selection flow, merchant configuration with defaults, payment metadata and a handler that starts
 * confirmation. FormInteractor only bundles these as Java-visible fields and has no behavior of
 * its own.
 */
package form

import confirmation.ConfirmationArgs
import kotlinx.coroutines.flow.StateFlow

sealed class FormResult

/**
 * The private constructor makes INSTANCE the one cancelled result, so it can be compared by
 * identity.
 */
class FormCancelledResult private constructor() : FormResult() {
    companion object {
        @JvmField val INSTANCE = FormCancelledResult()
    }
}

data class FormCompletedResult(val value: Any?) : FormResult()

class PrimaryButtonOverride(@JvmField val onClick: (() -> Unit)?)

class SelectionHolder(@JvmField val selection: StateFlow<*>)

/**
 * Only merchantDisplayName is required; by default removing the last saved method is allowed, the
 * other flags are false, lists are empty and the rest null.
 */
class FormConfiguration(
    val merchantDisplayName: String,
    val customer: Any? = null,
    val googlePay: Any? = null,
    val defaultBillingDetails: Any? = null,
    val shippingDetails: Any? = null,
    val allowsDelayedPaymentMethods: Boolean = false,
    val allowsPaymentMethodsRequiringShippingAddress: Boolean = false,
    val appearance: Any? = null,
    val paymentMethodOrder: List<String> = emptyList(),
    val allowsRemovalOfLastSavedPaymentMethod: Boolean = true,
    val externalPaymentMethods: List<String> = emptyList(),
    val preferredNetworks: List<String> = emptyList(),
    val cardBrandAcceptance: Any? = null,
    val billingDetailsCollectionConfiguration: Any? = null,
)

class LinkState(@JvmField val signupMode: Any?)

class FormPaymentMetadata(@JvmField val intentDetails: Any?, @JvmField val shippingDetails: Any?, @JvmField val linkState: LinkState?)

fun interface ConfirmationHandler { fun start(args: ConfirmationArgs) }

class FormInteractor(
    @JvmField val primaryButtonOverride: PrimaryButtonOverride,
    @JvmField val selectionHolder: SelectionHolder,
    @JvmField val configuration: FormConfiguration,
    @JvmField val paymentMetadata: FormPaymentMetadata,
    @JvmField val linkSettings: Any?,
    @JvmField val confirmationHandler: ConfirmationHandler,
)
