/*
 * Declares the class d_2, which has no members or state.
 */
package ca

class d_2
