// Stand-in for a Stripe Financial Connections model enum's serializer holder (the SDK AAR is not served).
package com.stripe.android.financialconnections.model;

public final class BalanceRefresh$BalanceRefreshStatus {
    private static final Object SERIALIZER =
            serializers.EnumSerializerFactory.create("com.stripe.android.financialconnections.model.BalanceRefresh.BalanceRefreshStatus", new Enum<?>[0], new String[0], new java.lang.annotation.Annotation[0][]);

    public static Object a() {
        return SERIALIZER;
    }
}
