/*
 * Two-level tree: each node has a name and a child list of ChildBean id and name pairs. The child
 * list stays null when nothing assigns it, so callers must check it before iterating.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 专区两级树
 */

public class SpecialTreeData {

    private String name;
    private List<ChildBean> _child;

    public String getName() {
        return name;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public static class ChildBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
