/*
 * Fragment base whose whole UI is one TabView: onCreate builds it with createTabView and calls its
 * onCreate, and onCreateView returns that same view. The lifecycle, configuration, result and
 * saved-state callbacks are forwarded to it, each skipped while the view is null. Once the view
 * exists, setupTabs lets subclasses fill it in.
 */
package app.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.TabView;

public abstract class BaseThemeFragment extends Fragment {
    public Context context;
    public TabView tabView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        // createTabView must return a non-null view, since it is used here without the null check
        // the forwarding callbacks make.
        this.tabView = createTabView();
        this.tabView.onCreate();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same instance is returned whenever the view is made again, so its children and state
        // live on after the fragment's view is destroyed.
        return this.tabView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.onStart();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    public abstract TabView createTabView();

    public void setupTabs() {
    }
}
