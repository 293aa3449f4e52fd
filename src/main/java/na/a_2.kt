/*
 * Declares class a_2, which holds one optional id defaulting to null.
 */
package na

class a_2(val id: String? = null)
