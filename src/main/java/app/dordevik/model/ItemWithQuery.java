package app.dordevik.model;

import java.util.List;

/**
 * ItemHandler variant that builds items, view and layout from query options instead of an item.
 */
public interface ItemWithQuery extends ItemHandler {
    y8.a_2 createQueryView(boolean flag, o9.e_2 context);

    List buildQueryItems(m model, v_2 options);

    z8.g_2 createQueryLayout();
}
