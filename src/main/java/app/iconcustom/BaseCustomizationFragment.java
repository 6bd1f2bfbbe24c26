package app.iconcustom;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A customization screen with its own toolbar (mToolbar, with an optional custom title view
 * mToolbarTitle). Once its view exists, the screen reads its launch arguments.
 */
public abstract class BaseCustomizationFragment extends Fragment implements Toolbar.OnMenuItemClickListener {

    public Toolbar mToolbar;
    public TextView mToolbarTitle;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyFragmentArgs();
    }

    /** Reads the screen's launch arguments; nothing by default. */
    public void applyFragmentArgs() {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
