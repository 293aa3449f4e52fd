/*
 * Aliases the standard Pair as PairValue, keeping both type parameters.
 */
package tuples

typealias PairValue<A, B> = Pair<A, B>
