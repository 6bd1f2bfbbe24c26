package com.example.search;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The search screen (the members the search hubs use): its top-sites row, shown only when there
 * are sites, and the sites it lists.
 */
public class SearchActivity extends AppCompatActivity {
    public TopSitesLayout topSitesLayout;
    public ArrayList topSites;
    public TopSitesAdapter topSitesAdapter;
}
