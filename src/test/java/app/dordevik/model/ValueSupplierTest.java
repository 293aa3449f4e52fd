/*
 * Checks that ValueSupplier returns a different value for each integer kind when invoked.
 * Depending on the kind, the value is a fresh MutableState with a fixed initial value, a current
 * clock reading, a new instance of one exact class, an enum serializer, or a shared serializer
 * object. Any kind not handled gives a pattern that matches 123456 but rejects a five-digit string
 * and one ending in a letter. Each test goes through supply, so no supplier instance is reused
 * between calls.
 */
package app.dordevik.model;

import static org.junit.Assert.*;

import androidx.compose.runtime.MutableState;
import jsonelements.*;
import kotlin.text.Regex;
import org.junit.Test;
import serializers.EnumSerializer;

public class ValueSupplierTest {
    /**
     * Builds a new supplier for every call, so any value that survives across calls would have to
     * come from shared static state.
     */
    private static Object supply(int kind) {
        return new ValueSupplier(kind).invoke();
    }

    @Test
    public void stateKindsGiveFreshMutableStatesWithTheirInitialValue() {
        int[] kinds = {2, 3, 10, 11, 12, 24};
        // initial[i] is the value expected for kinds[i], so the two arrays must keep the same
        // length and order.
        Object[] initial = {"", false, false, false, true, false};
        for (int i = 0; i < kinds.length; i++) {
            @SuppressWarnings("unchecked")
            MutableState<Object> state = (MutableState<Object>) supply(kinds[i]);
            assertEquals(initial[i], state.getValue());
            // Changing the first state and then supplying again proves that each call makes a new
            // state rather than handing back a shared one.
            state.setValue("changed");
            assertEquals(initial[i], ((MutableState<?>) supply(kinds[i])).getValue());
        }
    }

    @Test
    public void clockKindsReadTheTimeOnEveryCall() {
        for (int kind : new int[]{4, 27}) {
            // The result must fall between two wall-clock readings taken around the call, so a
            // cached or fixed timestamp would fail.
            long before = System.currentTimeMillis();
            long value = (Long) supply(kind);
            assertTrue(value >= before && value <= System.currentTimeMillis());
        }
    }

    @Test
    public void instanceKindsBuildANewObjectEachCall() {
        int[] kinds = {5, 6, 7, 8, 9, 26, 28};
        // types[i] is the exact runtime class expected for kinds[i]; comparing with getClass
        // rejects subclasses.
        Class<?>[] types = {v6.c_2.class, v6.e_2.class, v6.h_2.class, v6.a_2.class, w6.c_2.class, Ta.b_2.class, U8.u_2.class};
        for (int i = 0; i < kinds.length; i++) {
            Object first = supply(kinds[i]);
            assertEquals(types[i], first.getClass());
            assertNotSame(first, supply(kinds[i]));
        }
        // Kind 26 starts at 1 and kind 28 at 0. Kind 13 yields a plain Boolean.FALSE, not a state
        // holding false as kind 11 does.
        assertEquals(1, ((Ta.b_2) supply(26)).getValue());
        assertEquals(0, ((U8.u_2) supply(28)).getValue());
        assertEquals(Boolean.FALSE, supply(13));
    }

    @Test
    public void enumSerializerKindsPairEachNameWithItsConstant() {
        EnumSerializer alignment = (EnumSerializer) supply(1);
        assertEquals("Alignment", alignment.getSerialName());
        // Serializing gives the lower-case name and deserializing maps a name back to its
        // constant, e.g. "right" to RIGHT. Kind 25 uses hyphens, as in x-small for X_SMALL.
        assertEquals("center", alignment.serialize(styling.Alignment.CENTER));
        assertEquals(styling.Alignment.RIGHT, alignment.deserialize("right"));
        EnumSerializer size = (EnumSerializer) supply(25);
        assertEquals("Size", size.getSerialName());
        assertEquals("x-small", size.serialize(styling.Size.X_SMALL));
        assertEquals(styling.Size.MEDIUM, size.deserialize("medium"));
    }

    @Test
    public void staticKindsReturnTheSharedSerializers() {
        // assertSame requires the very same object, so these kinds must return shared instances
        // instead of building new ones.
        assertSame(com.stripe.android.financialconnections.model.AccountHolder$Type.a(), supply(14));
        assertSame(com.stripe.android.financialconnections.model.OwnershipRefresh$Status.a(), supply(18));
        assertSame(JsonPrimitiveElementSerializer.descriptor, supply(19));
        assertSame(JsonObjectElementSerializer.descriptor, supply(22));
        assertSame(JsonArrayElementSerializer.descriptor, supply(23));
    }

    @Test
    public void everyOtherKindGivesTheSixDigitPattern() {
        // -1, 29 and 1000 lie below and above the handled kinds, and all three fall through to the
        // pattern.
        for (int kind : new int[]{-1, 29, 1000}) {
            Regex regex = (Regex) supply(kind);
            assertTrue(regex.matches("123456"));
            assertFalse(regex.matches("12345"));
            assertFalse(regex.matches("12345a"));
        }
    }
}
