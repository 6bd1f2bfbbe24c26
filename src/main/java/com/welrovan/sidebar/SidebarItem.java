package com.welrovan.sidebar;

/**
 * One entry of the sidebar; entries are listed by sortKey, highest first.
 */
public class SidebarItem {
    public Long sortKey;
    /** The entry's name (a string resource). */
    public int title;

    public SidebarItem(int title, long sortKey) {
        this.title = title;
        this.sortKey = sortKey;
    }
}
