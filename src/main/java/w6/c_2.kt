/*
 * Declares one class with an empty body.
 */
package w6

class c_2
