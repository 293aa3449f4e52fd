/*
 * Lets code name Kotlin's Regex as Matcher; both are the same type.
 */
package matching

typealias Matcher = Regex
