/*
 * Declares an empty PrivacyModel class with no members or behavior.
 */
package privacy

class PrivacyModel
