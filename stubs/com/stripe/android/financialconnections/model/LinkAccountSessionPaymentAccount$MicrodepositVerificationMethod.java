// Stand-in for a Stripe Financial Connections model enum's serializer holder (the SDK AAR is not served).
package com.stripe.android.financialconnections.model;

public final class LinkAccountSessionPaymentAccount$MicrodepositVerificationMethod {
    private static final Object SERIALIZER =
            serializers.EnumSerializerFactory.create("com.stripe.android.financialconnections.model.LinkAccountSessionPaymentAccount.MicrodepositVerificationMethod", new Enum<?>[0], new String[0], new java.lang.annotation.Annotation[0][]);

    public static Object a() {
        return SERIALIZER;
    }
}
