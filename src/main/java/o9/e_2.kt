/*
 * Declares classes e_2 and f_2, neither of which has members or behavior.
 */
package o9

class e_2

class f_2
