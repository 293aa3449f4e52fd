/*
 * Declares an empty ProductDetails class with no members or behavior.
 */
package productdetails

class ProductDetails
