/*
 * Declares one class with an empty body.
 */
package v8

class l
