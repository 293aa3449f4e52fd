/*
 * Declares four classes, each with an empty body.
 */
package v6

class a_2

class c_2

class e_2

class h_2
