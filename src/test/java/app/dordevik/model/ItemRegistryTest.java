/*
 * Checks that ItemRegistry.items holds 38 section items in a fixed order, and that itemsByType is
 * computed once and keys each item by its type key in registry order.
 */
package app.dordevik.model;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ItemRegistryTest {
    private static Object supply(int kind) {
        return new ValueSupplier(kind).invoke();
    }

    @Test
    public void itemsKeepsTheThirtyEightSectionsInOrder() {
        List<Object> items = new ArrayList<>(ItemRegistry.items);
        assertEquals(38, items.size());
        assertSame(B8.a_2.a, items.get(0));
        assertSame(B8.m.a, items.get(10));
        assertSame(B8.A_2.a, items.get(22));
        assertSame(B8.P.a, items.get(37));
    }

    @Test
    public void itemsByTypeMapsEachTypeKeyToItsItemInRegistryOrder() {
        Map<?, ?> byType = (Map<?, ?>) ItemRegistry.itemsByType.getValue();
        assertSame(byType, ItemRegistry.itemsByType.getValue());
        assertEquals(38, byType.size());
        List<Object> keys = new ArrayList<>();
        for (Object item : ItemRegistry.items) {
            Object key = ((SectionItem) item).getType().key;
            keys.add(key);
            assertSame(item, byType.get(key));
        }
        assertEquals(keys, new ArrayList<>(byType.keySet()));
        // ValueSupplier of kind 0 builds a new map that is equal to the cached one but is a
        // separate instance.
        assertNotSame(byType, supply(0));
        assertEquals(byType, supply(0));
    }
}
