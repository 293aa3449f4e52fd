/*
 * Declares two holders of an na.a_2 value: the one in j_2 may be null, and the one in p_2 may not.
 */
package c9

class j_2(val e: na.a_2?)

class p_2(val value: na.a_2)
