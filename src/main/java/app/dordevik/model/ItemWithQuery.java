/*
 * Adds to ItemHandler a view, an item list and a layout built without a SectionItem argument.
 */
package app.dordevik.model;

import java.util.List;

public interface ItemWithQuery extends ItemHandler {
    ItemView createQueryView(boolean flag, o9.e_2 context);

    List buildQueryItems(m model, v_2 options);

    ItemLayout createQueryLayout();
}
