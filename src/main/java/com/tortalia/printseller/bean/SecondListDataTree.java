package com.tortalia.printseller.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a two-level list: the group's own item and the sub items shown under it.
 */
public class SecondListDataTree<G, S> {
    private G groupItem;
    private List<S> subItems;

    /**
     * Keeps the given list itself, so items added to it later show under the group.
     */
    public SecondListDataTree(G groupItem, List<S> subItems) {
        this.groupItem = groupItem;
        this.subItems = subItems != null ? subItems : new ArrayList<S>();
    }

    public G getGroupItem() {
        return groupItem;
    }

    public List<S> getSubItems() {
        return subItems;
    }
}
