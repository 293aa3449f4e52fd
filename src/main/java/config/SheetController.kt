/*
 * A one-method interface for closing a sheet, which a lambda can implement.
 */
package config

fun interface SheetController { fun close() }
