/*
 * Gives app.metadata.PaymentMethodMetadata a name inside the metadata package.
 */
package metadata

typealias PaymentMethodMetadata = app.metadata.PaymentMethodMetadata
