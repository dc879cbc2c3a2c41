package com.gardalor.equipment.bean.task;

import java.util.List;

/**
 * One node of a selectable tree: the login city/district list (login_area.json, nested
 * "children", attrValue = the district's server value) or a unit/goods type sent flat by the
 * server and linked into a tree by parentId. Also holds the parent link, the selected flag and
 * the expanded flag the screens keep. The parent link is transient so Gson never follows it.
 */
public class AreaBean {
    private String id;
    private String parentId;
    private String name;
    private int attrValue;
    private List<AreaBean> children;
    /**
     * Without transient, writing a linked tree to JSON would recurse from child to parent to child
     * without end.
     */
    private transient AreaBean parent;
    private boolean hasParent;
    private boolean select;
    private boolean show;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getAttrValue() {
        return attrValue;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    /**
     * Does not set the children's parent links; call setParent on each child as needed.
     */
    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }

    public void setParent(AreaBean parent) {
        this.parent = parent;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Marks this node and its whole subtree.
     */
    public void setSelect(boolean select) {
        // Recurses depth-first, so choosing a node selects or clears all its descendants. Its own
        // parent is left unchanged.
        this.select = select;
        if (children != null) {
            for (AreaBean child : children) {
                child.setSelect(select);
            }
        }
    }

    /**
     * Marks this node only, e.g. the one highlighted city of a single-choice list.
     */
    public void setSelectOnly(boolean select) {
        // Leaves the children untouched, unlike setSelect.
        this.select = select;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * The ids of the selected nodes of this subtree (this node first, then its children in
     * order), each with a leading ",", e.g. ",3,7"; "" when none is selected.
     */
    public String getSelectIds() {
        // Every id carries a leading comma, so a non-empty result needs its first character
        // dropped, e.g. ",3,7" to "3,7". With nothing selected the result is "".
        StringBuilder ids = new StringBuilder();
        // A selected node and its selected children are all listed. After setSelect, the whole
        // subtree appears, not just its root.
        if (select) {
            ids.append(",").append(id);
        }
        if (children != null) {
            for (AreaBean child : children) {
                ids.append(child.getSelectIds());
            }
        }
        return ids.toString();
    }

    /**
     * The names of the selected nodes of this subtree, in the same order and form as
     * getSelectIds, e.g. ",Shop,Office".
     */
    public String getSelectNames() {
        // The names line up with getSelectIds only while both walk the same unchanged tree.
        StringBuilder names = new StringBuilder();
        if (select) {
            names.append(",").append(name);
        }
        if (children != null) {
            for (AreaBean child : children) {
                names.append(child.getSelectNames());
            }
        }
        return names.toString();
    }
}
