package com.welrovan.sidebar;

/**
 * One entry of the sidebar; entries are listed by sortKey, highest first.
 */
public class SidebarItem {
    public Long sortKey;
}
