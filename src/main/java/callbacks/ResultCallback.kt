/*
 * Two single-method interfaces: one receives a payment result, and the other signals completion.
 */
package callbacks

import paymentcore.PaymentResult

fun interface ResultCallback { fun onResult(result: PaymentResult) }

fun interface CompletionCallback { fun onComplete() }
