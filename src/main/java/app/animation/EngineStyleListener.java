/*
 * Saves the search engine chosen in a radio group to the "engine_style" preferences and swaps the
 * big engine icon to match, so the choice and the shown icon change together.
 */
package app.animation;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.example.search.SearchActivity;
import com.welrovan.plauncher.R;

public final class EngineStyleListener implements RadioGroup.OnCheckedChangeListener {

    public final SearchActivity activity;

    public EngineStyleListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SearchActivity searchActivity = activity;
        // The prefs object is fetched again and stored on the activity on every change, so the
        // activity field is set once any choice has been made.
        searchActivity.engineStylePrefs = searchActivity.getSharedPreferences("engine_style", 0);
        SharedPreferences.Editor editor = activity.engineStylePrefs.edit();
        // Each radio id maps to one stored string and one icon. An id outside rb_1..rb_6 puts
        // nothing and leaves the icon as it was.
        if (i == R.id.rb_1) {
            editor.putString("engine_style", "google");
            activity.bigEngineIcon.setImageResource(R.drawable.search_big_google);
        } else if (i == R.id.rb_2) {
            editor.putString("engine_style", "bing");
            activity.bigEngineIcon.setImageResource(R.drawable.search_big_bing);
        } else if (i == R.id.rb_3) {
            editor.putString("engine_style", "yahoo");
            activity.bigEngineIcon.setImageResource(R.drawable.search_big_yahoo);
        } else if (i == R.id.rb_4) {
            editor.putString("engine_style", "yadex");
            activity.bigEngineIcon.setImageResource(R.drawable.search_big_yandex);
        } else if (i == R.id.rb_5) {
            editor.putString("engine_style", "duckduckgo");
            activity.bigEngineIcon.setImageResource(R.drawable.search_big_duckduckgo);
        } else if (i == R.id.rb_6) {
            editor.putString("engine_style", "baidu");
            activity.bigEngineIcon.setImageResource(R.drawable.search_big_baidu);
        }

        // commit writes synchronously. It also runs when nothing was put, which then leaves the
        // stored value unchanged.
        editor.commit();
    }
}
