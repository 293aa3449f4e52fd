package app.dordevik.model;

import U9.S1_2;

import java.util.ArrayList;

/**
 * ItemHandler variant whose items, view and layout come from S1_2 arguments.
 */
public interface ItemWithArgs extends ItemHandler {
    ArrayList buildItemsWithArgs(m model, S1_2 args, n2.s_2 target);

    ItemView createViewWithArgs(S1_2 args, o9.e_2 context);

    ItemLayout createLayoutWithArgs(S1_2 args);
}
