/*
 * Lookup table indexed by PlaceholderField ordinal: BillingAddressWithoutCountry maps to 1, every
 * other field to 0.
 */
package formspecs;

public final class PlaceholderFieldCases {
    public static final int[] $SwitchMap$formspecs$PlaceholderField = new int[PlaceholderField.values().length];

    static {
        $SwitchMap$formspecs$PlaceholderField[PlaceholderField.BillingAddressWithoutCountry.ordinal()] = 1;
    }
}
