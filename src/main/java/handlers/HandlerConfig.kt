/*
 * Immutable holder of a single lookupHandlers flag.
 */
package handlers

data class HandlerConfig(val lookupHandlers: Boolean)
