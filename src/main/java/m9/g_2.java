package m9;

import formspecs.PlaceholderField;

public final class g_2 {
    public static final int[] $SwitchMap$U9$E1_2 = new int[PlaceholderField.values().length];

    static {
        $SwitchMap$U9$E1_2[PlaceholderField.BillingAddressWithoutCountry.ordinal()] = 1;
    }
}
