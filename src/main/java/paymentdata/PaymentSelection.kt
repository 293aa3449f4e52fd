/*
 * Re-exports the paymentselection types under the paymentdata package.
 */
package paymentdata

typealias PaymentSelection = paymentselection.PaymentSelection
typealias SavedSelection = paymentselection.SavedSelection
typealias NewSelection = paymentselection.NewSelection
