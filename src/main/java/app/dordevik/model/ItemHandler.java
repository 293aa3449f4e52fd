/*
 * Contract for building a section item's layout, item list and view, and for deciding whether it
 * is visible, each from the item and a list.
 */
package app.dordevik.model;

import java.util.List;

public interface ItemHandler {
    ItemLayout createLayout(SectionItem item, List list);

    List buildItems(SectionItem item, m model, List list, v_2 options);

    ItemView createView(SectionItem item, m model, List list, boolean flag);

    boolean isVisible(SectionItem item, List list);
}
