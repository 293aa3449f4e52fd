// Stand-in for a Stripe Financial Connections model enum's serializer holder (the SDK AAR is not served).
package com.stripe.android.financialconnections.model;

public final class OwnershipRefresh$Status {
    private static final Object SERIALIZER = new Object();

    public static Object a() {
        return SERIALIZER;
    }
}
