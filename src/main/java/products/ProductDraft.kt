/*
 * Declares an empty ProductDraft class with no members or behavior.
 */
package products

class ProductDraft
