/*
 * Declares an empty PageModel class with no members or behavior.
 */
package pagemodel

class PageModel
