/*
 * Describes one registered item: its item set, handler, enabled checks and type.
 */
package app.dordevik.model;

import java.util.Set;

public interface SectionItem {
    Set getItems(boolean flag);

    ItemHandler getHandler();

    boolean isEnabledFor(m model);

    boolean isEnabled();

    /**
     * The type's key is what ItemRegistry.itemsByType is keyed on.
     */
    ItemType getType();
}
