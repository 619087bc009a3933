/*
 * Keeps an in-memory tree of catalog categories and items, indexed by id in two maps whose values
 * are tree nodes that link to their parent and hold arrays of child nodes. Category id 0 is the
 * root; addCategories and addItems attach new nodes under a parent that must already be in the
 * tree, so a parent category has to be added before its children. Each map is guarded by locking
 * on the map itself, and a third map holds items cached ahead of their place in the tree, which
 * getItem falls back to and addItems removes.
 */
package com.garrevio.whitelabel.catalog;

import android.annotation.SuppressLint;

import java.util.HashMap;

import logging.errors.CrashReporter;

/**
 * Tree of cached categories and items; it is only reset through {@link #clear()}.
 */
public final class CatalogCache {
    /**
     * Category id to its node; holds id 0 mapped to the current root.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, CatalogNode> categoryNodes = new HashMap<Integer, CatalogNode>();
    /**
     * Item id to its node; when items share an id, only the first node added is kept here.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, CatalogNode> itemNodes = new HashMap<Integer, CatalogNode>();
    private CatalogNode rootNode = new CatalogNode();
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, Item> pendingItems = new HashMap<Integer, Item>(5);


    /**
     * The root is registered under id 0 so lookups of category 0 reach it like any other parent.
     */
    public CatalogCache() {
        categoryNodes.put(0, rootNode);
    }

    public synchronized void clear() {
        // Takes the same locks as the readers and writers of each map.
        synchronized (categoryNodes) {
            // A new root node replaces the old one, so nodes from before the reset can no longer
            // be reached through the maps or the root.
            rootNode = new CatalogNode();
            categoryNodes.clear();
            categoryNodes.put(0, rootNode);
        }

        synchronized (itemNodes) {
            itemNodes.clear();
        }
    }

    public void addCategories(int parentId, Category[] categories) {
        synchronized (categoryNodes) {
            // A parentId with no node yields null, and the addChildren call below then throws
            // NullPointerException, so the parent must be added first.
            final CatalogNode parent = parentId == 0 ? rootNode : categoryNodes.get(parentId);
            final CatalogNode[] temp = new CatalogNode[categories.length];
            int c = 0;
            for (Category cat : categories) {
                CatalogNode child = new CatalogNode(parent, cat);
                temp[c++] = child;
                // On a duplicate id the map keeps the first node and only a report is sent, but
                // the new node is still appended to the parent's children below, so it shows in
                // child listings while lookups by id return the earlier node.
                if (!categoryNodes.containsKey(cat.id)) {
                    categoryNodes.put(cat.id, child);
                }
                else {
                    CrashReporter.report("duplicate category? category=%s", cat);
                }
            }
            // c equals categories.length here, since every category gets a node in temp.
            parent.addChildren(c, temp, true);
        }
    }

    public void addItems(int parentId, Item[] items) {
        final CatalogNode parent;
        // The parent is looked up under the category lock, which is released before the item lock
        // is taken, so this method never holds both at once.
        if (parentId != 0) {
            synchronized (categoryNodes) {
               parent = categoryNodes.get(parentId);
            }
        }
        else {
            parent = rootNode;
        }

        final CatalogNode[] temp;
        int c;

        synchronized (itemNodes) {
            temp = new CatalogNode[items.length];
            c = 0;
            for (Item item : items) {
                CatalogNode child = new CatalogNode(parent, item);
                temp[c++] = child;
                if (!itemNodes.containsKey(item.id)) {
                    itemNodes.put(item.id, child);
                }
                else {
                    CrashReporter.report("duplicate item? item=%s", item);
                }
            }
            // Under the lock, so two calls for one parent do not lose each other's items.
            parent.addChildren(c, temp, false);
        }

        // remove from pending cache
        synchronized (pendingItems) {
            // Runs after the items are in the tree, so getItem finds each id either in the tree or
            // still pending.
            for (Item item : items) {
                pendingItems.remove(item.id);
            }
        }
    }

    /**
     * allows additional items to be cached while they're awaiting full tree definition.
     *
     * @param item the temporary item to cache
     */
    public void cachePendingItem(Item item) {
        synchronized (pendingItems) {
            pendingItems.put(item.id, item);
        }
    }

    /**
     * @param categoryId category to test.
     * @return if the specified category has any child nodes.
     */
    public boolean hasChildren(int categoryId) {
        // True when the node has at least one child category or child item; an unknown id gives
        // false.
        CatalogNode container = categoryNodes.get(categoryId);
        if (container != null && ((container.childCategories != null && container.childCategories.length > 0) || (container.childItems != null && container.childItems.length > 0))) {
            return true;
        }
        else {
            return false;
        }
    }

    public Category getCategory(int categoryId) {
        final CatalogNode node;
        synchronized (categoryNodes) {
            node = categoryNodes.get(categoryId);
        }
        // The root node has no category, so id 0 returns null.
        return node != null ? node.category : null;
    }

    public Item getItem(int id) {
        final CatalogNode node;
        synchronized(itemNodes) {
            node = itemNodes.get(id);
        }
        if (node != null) {
            // A tree node wins over a pending entry with the same id.
            return node.item;
        }
        else {
            synchronized (pendingItems) {
                return pendingItems.get(id);
            }
        }
    }

    /**
     * @param categoryId parent category id.
     * @return the child categories, or null if the category is unknown or has none.
     */
    public Category[] getChildCategories(int categoryId) {
        final CatalogNode parent;
        synchronized (categoryNodes) {
            parent = categoryNodes.get(categoryId);
        }

        // Copies the node's category references into a fresh array, so callers cannot change the
        // tree through the result; a node with an empty or absent child array returns null.
        if (parent != null && parent.childCategories != null) {
            int initialSize = parent.childCategories.length;
            if (initialSize > 0) {
                final Category[] temp = new Category[initialSize];
                int errorCount = 0;
                for (int i = 0; i < initialSize; i++) {
                    if (parent.childCategories[i] != null) {
                        temp[i] = parent.childCategories[i].category;
                    }
                    else {
                        // A null child slot is reported with the category id and the node text,
                        // and counted.
                        CrashReporter.report(new NullPointerException("unexpected null childCategory for category: " + categoryId + ", parent: " + parent.toString()));
                        errorCount++;
                    }
                }

                if (errorCount > 0) {
                    // trim
                    final Category[] result = new Category[initialSize - errorCount];
                    System.arraycopy(temp, 0, result, 0, result.length);
                    return result;
                } else {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * @param categoryId parent category id.
     * @return the child items, or null if the category is unknown or has none.
     */
    public Item[] getChildItems(int categoryId) {
        final CatalogNode parent;
        synchronized (categoryNodes) {
            parent = categoryNodes.get(categoryId);
        }

        // Works like getChildCategories, but over the child item nodes.
        if (parent != null && parent.childItems != null) {
            int initialSize = parent.childItems.length;
            if (initialSize > 0) {
                final Item[] temp = new Item[initialSize];
                int errorCount = 0;
                for (int i = 0; i < initialSize; i++){
                    if (parent.childItems[i] != null) {
                        temp[i] = parent.childItems[i].item;
                    }
                    else {
                        CrashReporter.report(new NullPointerException("Unexpected null childItem"),
                                        "unexpected null child item for node=%s", parent);
                        errorCount++;
                    }
                }

                if (errorCount > 0) {
                    // trim
                    final Item[] result = new Item[initialSize - errorCount];
                    System.arraycopy(temp, 0, result, 0, result.length);
                    return result;
                } else {
                    return temp;
                }
            }
        }
        return null;
    }


    public Category getParentCategory(int categoryId) {
        CatalogNode node;
        synchronized (categoryNodes) {
            node = categoryNodes.get(categoryId);
        }

        // A top-level category's parent is the root, whose category is null, so this returns null
        // for it, as it does for an unknown id.
        return node != null && node.parent != null ? node.parent.category : null;
    }

    public Category getParentCategory(Category category) {
        return getParentCategory(category.id);
    }

    /**
     * A node holds either a category or an item, never both, and the root holds neither. The child
     * arrays stay null until the first addChildren call for that kind.
     */
    private final class CatalogNode {
        final Category category;
        final Item item;
        final CatalogNode parent;
        CatalogNode[] childCategories;
        CatalogNode[] childItems;

        /** the root node */
        CatalogNode() {
            parent = null;
            category = null;
            item = null;
        }

        CatalogNode(CatalogNode parent, Category category) {
            this.parent = parent;
            this.category = category;
            item = null;
        }

        CatalogNode(CatalogNode parent, Item item) {
            this.parent = parent;
            this.item = item;
            category = null;
        }

        /**
         * Appends by allocating a new array: for example 3 existing children plus 2 new ones give
         * a fresh array of 5 with the old ones first. With no existing children the passed array
         * is stored as it is.
         */
        void addChildren(int length, CatalogNode[] tempData, boolean categories) {
            CatalogNode[] source;
            if (categories) {
                source = childCategories;
            }
            else {
                source = this.childItems;
            }
            if (source != null) {
                CatalogNode[] main = new CatalogNode[source.length + length];
                System.arraycopy(source, 0, main, 0, source.length);
                System.arraycopy(tempData, 0, main, source.length, length);
                tempData = main;
            }
            if (categories) {
                childCategories = tempData;
            }
            else {
                childItems = tempData;
            }
        }

        @Override
        public String toString() {
            // The root has no parent, category or item; other nodes print their parent as root, as
            // its category, or as stray when parent is null.
            boolean isRoot = parent == null && category == null && item == null;
            return isRoot ? "{root!}" :
                            "{parent=" + (this.parent != null ? (parent == rootNode ? "root" : parent.category.toString()) : "stray") + (category != null ? ", category=" + category : ", item=" + item) + "}";
        }
    }//~CatalogNode
}
