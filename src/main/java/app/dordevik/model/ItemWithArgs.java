package app.dordevik.model;

import java.util.ArrayList;

/**
 * ItemHandler variant whose items, view and layout come from ItemArgs.
 */
public interface ItemWithArgs extends ItemHandler {
    ArrayList buildItemsWithArgs(m model, ItemArgs args, n2.s_2 target);

    ItemView createViewWithArgs(ItemArgs args, o9.e_2 context);

    ItemLayout createLayoutWithArgs(ItemArgs args);
}
