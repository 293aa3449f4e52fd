/*
 * An open Activity subclass that adds no behavior of its own.
 */
package challenge

open class ChallengeScreen : android.app.Activity()
