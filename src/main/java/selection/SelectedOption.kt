/*
 * Re-exports the payment selection types under selection-oriented names.
 */
package selection

typealias SelectedOption = paymentselection.PaymentSelection
typealias SavedOption = paymentselection.SavedSelection
typealias NewOption = paymentselection.NewSelection
