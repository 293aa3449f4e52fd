/*
 * A zero-argument function whose invoke switches on the kind fixed at construction and returns
 * that kind's value. Kind 0 is the factory behind ItemRegistry.itemsByType and reads
 * ItemRegistry.items while it builds the map. Many kinds create a new object on each call, such as
 * Compose state holders, enum serializers, timestamps and plain instances. Kinds 19 to 23 instead
 * return descriptors held in static fields.
 */
package app.dordevik.model;

import A.Z_2;

import androidx.compose.runtime.SnapshotStateKt;

import com.stripe.android.financialconnections.model.AccountHolder$Type;
import com.stripe.android.financialconnections.model.Balance$Type;
import com.stripe.android.financialconnections.model.BalanceRefresh$BalanceRefreshStatus;
import com.stripe.android.financialconnections.model.LinkAccountSessionPaymentAccount$MicrodepositVerificationMethod;
import com.stripe.android.financialconnections.model.OwnershipRefresh$Status;
import com.stripe.android.payments.StripeBrowserLauncherActivity;

import kotlin.collections.MapsKt;

import java.lang.annotation.Annotation;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

import jsonelements.JsonArrayElementSerializer;
import jsonelements.JsonLiteralElementSerializer;
import jsonelements.JsonNullElementSerializer;
import jsonelements.JsonObjectElementSerializer;
import jsonelements.JsonPrimitiveElementSerializer;

import serializers.EnumSerializerFactory;

import styling.Size;

// Supplies one of several values, chosen by kind.
public final class ValueSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch of invoke and never changes afterwards, so one supplier always yields the
     * same sort of value; any int is accepted, and unmatched values go to the default branch.
     */
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Maps each registered item by its type key.
                Iterable items = ItemRegistry.items;
                // Sizes the map from the set's size so it need not grow while filling;
                // collectionSizeOrDefault returns the real size for a Set and falls back to 10
                // only for an Iterable that is not a collection.
                int capacity = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                // The floor of 16 keeps small or empty registries at the usual default table size.
                if (capacity < 16) {
                    capacity = 16;
                }
                // LinkedHashMap keeps keys in the set's iteration order, which follows the array
                // in ItemRegistry.
                LinkedHashMap itemsByType = new LinkedHashMap(capacity);
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    // If two items share a type key, the map keeps one entry: the later item
                    // replaces the value, but the key stays in its first position.
                    itemsByType.put(((SectionItem) item).getType().key, item);
                }
                return itemsByType;
            case 1:
                String[] alignmentNames = {"left", "center", "right"};
                // Three names and three null annotation slots are passed, so keep both arrays the
                // same length when editing the list.
                return EnumSerializerFactory.create("Alignment", styling.Alignment.values(), alignmentNames, new Annotation[][]{null, null, null});
            case 2:
                // Each call gives a new state holder starting at the empty string; under
                // structural equality, writing an equal string does not count as a change.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                // Kinds 3, 10, 11 and 24 each return a new state starting at false and kind 12 one
                // starting at true, so separate calls never share a state object.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                // The time is read on each invoke, not at construction; kind 27 gets epoch
                // milliseconds the same way through Calendar.
                return Long.valueOf(System.currentTimeMillis());
            case 5:
                // Kinds 5 to 9 construct a new instance on every call.
                return new v6.c_2();
            case 6:
                return new v6.e_2();
            case 7:
                return new v6.h_2();
            case 8:
                return new v6.a_2();
            case 9:
                return new w6.c_2();
            case 10:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                // Reads N7.i_2.a; the value is not used.
                Z_2 ignored = N7.i_2.a;
                return Boolean.FALSE;
            case 14:
                return AccountHolder$Type.a();
            case 15:
                return Balance$Type.a();
            case 16:
                return BalanceRefresh$BalanceRefreshStatus.a();
            case 17:
                return LinkAccountSessionPaymentAccount$MicrodepositVerificationMethod.a();
            case 18:
                return OwnershipRefresh$Status.a();
            case 19:
                // Kinds 19 to 23 return the object held in a static field, so repeated calls give
                // back the same descriptor.
                return JsonPrimitiveElementSerializer.descriptor;
            case 20:
                return JsonNullElementSerializer.descriptor;
            case 21:
                return JsonLiteralElementSerializer.descriptor;
            case 22:
                return JsonObjectElementSerializer.descriptor;
            case 23:
                return JsonArrayElementSerializer.descriptor;
            case 24:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                String[] sizeNames = {"x-small", "small", "medium"};
                // Same shape as kind 1: three names with three null annotation slots, which must
                // stay the same length.
                return EnumSerializerFactory.create("Size", Size.values(), sizeNames, new Annotation[][]{null, null, null});
            case 26:
                // Kinds 26 and 28 construct new instances with the constructor argument shown.
                return new Ta.b_2(1);
            case 27:
                return Long.valueOf(Calendar.getInstance().getTimeInMillis());
            case 28:
                int ignoredFlag = StripeBrowserLauncherActivity.w;
                return new U8.u_2(0);
            default:
                // Every kind not matched above lands here, including negatives and anything from
                // 29 up. The new Regex matches strings of exactly six ASCII digits, so "123456"
                // matches while "12345", "1234567" and "12a456" do not.
                return new kotlin.text.Regex("^[0-9]{6}$");
        }
    }
}
