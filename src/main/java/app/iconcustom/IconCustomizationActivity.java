package app.iconcustom;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;

import picker.HostActivity;

/**
 * Host of the icon customization screen, opened from the launcher's settings. It holds one
 * IconCustomizationFragment, titled by the intent's "ToolbarFragment.title" (else the screen's
 * own title); the intent's ":settings:fragment_args_key" reaches the sections through the
 * fragment. The screen finishes this activity once a choice was applied.
 */
public class IconCustomizationActivity extends AppCompatActivity implements HostActivity {

    public static final String EXTRA_TITLE = "ToolbarFragment.title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            CharSequence title = getIntent().getCharSequenceExtra(EXTRA_TITLE);
            Bundle args = new Bundle();
            args.putCharSequence(EXTRA_TITLE, title != null ? title : getString(R.string.customize_icon_title));
            IconCustomizationFragment fragment = new IconCustomizationFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commitNow();
        }
    }
}
