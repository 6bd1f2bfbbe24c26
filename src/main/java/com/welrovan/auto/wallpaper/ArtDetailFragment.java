package com.welrovan.auto.wallpaper;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The artwork detail screen; statusView is its status line, hidden when there is no status to
 * show (app.theme.ThemeTask type 1).
 */
public class ArtDetailFragment extends Fragment {

    public View statusView;
}
