/*
 * Aliases for untyped function types taking zero, one or two arguments.
 */
package functions

typealias ZeroArgFunction = () -> Any?
typealias OneArgFunction = (Any?) -> Any?
typealias TwoArgFunction = (Any?, Any?) -> Any?
