/*
 * Shows the store's kept theme list, newest first, narrowed to the tags the user picks. allThemes
 * holds every theme, and themes holds those whose tags contain all of selectedTags. filterThemes()
 * rebuilds themes from allThemes and refreshes the grid, and handler message 6 asks for that.
 * showFilter() builds a popup of four tag rows from string-array resources, marks each row's pick
 * from its selection field, and hands the rows to FilterApplyClickListener. A broadcast receiver
 * registered in onCreate and removed in onDestroy listens for theme download and uninstall
 * actions.
 */
package com.welrovan.theme.store;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeStoreUtils;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.theme.model.ThemeInfo;
import app.theme3.FadeRunnable;
import app.theme3.FilterApplyClickListener;
import app.theme3.PopupDismissListener;
import app.theme3.OptionClickListener;
import app.theme3.ThemeStoreAdapter;
import app.wallpaper.ThemeDownloader;
import gardelia.callbacks.ThemeActionReceiver;

/**
 * The store's new themes, newest first, filtered by tags: the filter popup has four rows (style,
 * colour, icon shape, price), one pick a row; the picks show in a bar above the list and a theme
 * is listed when it carries all of them.
 */
public class NewThemeTabActivity extends AppCompatActivity {

    /**
     * Every kept theme in sorted order. themes holds references to the same objects, so changes
     * made to these show in the grid.
     */
    public final ArrayList<ThemeInfo> allThemes = new ArrayList<>();
    /**
     * The subset handed to the grid adapter; filterThemes() clears and refills it in place.
     */
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    public ThemeStoreAdapter adapter;

    public ArrayList<String> firstTags;
    public ArrayList<String> secondTags;
    public ArrayList<String> thirdTags;
    public ArrayList<String> fourthTags;
    /** Each row's pick, the tag's index as text, or null. */
    public String firstSelection;
    public String secondSelection;
    public String thirdSelection;
    public String fourthSelection;
    /**
     * The picked tag texts. A theme is listed only if its tags contain all of them, and when the
     * list is empty every theme passes.
     */
    public final ArrayList<String> selectedTags = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> selectedTagAdapter;
    public View selectedTagBar;
    public ThemeActionReceiver receiver;

    /** what 6: the picks changed, list again. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Because the handler runs on the main looper, a message sent from any thread rebuilds
            // the list on the thread where the adapter may be notified.
            if (msg.what == 6) {
                filterThemes();
            }
        }
    };

    /** what 1: the window's alpha (obj), dimmed while the filter popup is open. */
    public final Handler alphaHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // The attributes are applied on the main looper, so other threads can change the
                // dim by sending what 1. obj must be a Float; any other type fails the cast.
                attributes.alpha = (Float) msg.obj;
                getWindow().setAttributes(attributes);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_theme_tab_activity);
        // Copied into modifiable lists. The order of each resource array sets the tag indexes that
        // the selection fields store.
        firstTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.store_filter_style)));
        secondTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.store_filter_color)));
        thirdTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.store_filter_shape)));
        fourthTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.store_filter_price)));

        RecyclerView list = findViewById(R.id.new_theme_rv);
        list.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.store_theme_columns)));
        adapter = new ThemeStoreAdapter(this, themes, false);
        list.setAdapter(adapter);

        selectedTagBar = findViewById(R.id.new_theme_selected_tag_bar);
        RecyclerView tagList = findViewById(R.id.new_theme_selected_tags);
        tagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedTagAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_theme_tag_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(selectedTags.get(position));
            }

            @Override
            public int getItemCount() {
                return selectedTags.size();
            }
        };
        tagList.setAdapter(selectedTagAdapter);
        findViewById(R.id.new_theme_filter).setOnClickListener(v -> showFilter());

        loadLocalThemes();
        // Runs after loadLocalThemes has filtered the list. It updates the shared theme objects,
        // so the notify below shows the new counts in the already filtered list.
        updateThemeState();
        adapter.notifyDataSetChanged();
        receiver = new ThemeActionReceiver(this, 1);
        IntentFilter filter = new IntentFilter(".action_theme_download_label");
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        // Registered as not exported, so other apps cannot send broadcasts to this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    /** Reads the kept store list, newest first, and lists what the picks let through. */
    public void loadLocalThemes() {
        allThemes.clear();
        allThemes.addAll(ThemeDownloader.readThemes(this));
        allThemes.sort(ThemeLatestView.comparator(ThemeLatestView.SORT_NEWEST));
        filterThemes();
    }

    /** The user's like count and liked mark of each theme. */
    public void updateThemeState() {
        for (ThemeInfo theme : allThemes) {
            theme.likeCount = ThemeStoreUtils.getThemeLikeNum(this, theme.likeCount, theme.themeId);
            theme.isLiked = ThemeStoreUtils.getThemeIsLike(this, theme.themeId);
        }
    }

    /** Lists the themes carrying every picked tag. */
    public void filterThemes() {
        themes.clear();
        for (ThemeInfo theme : allThemes) {
            // containsAll on an empty list is true, so with no picks every theme is listed. For
            // example, picks [A, B] keep a theme tagged [A, B, C] and drop one tagged only [A].
            if (theme.tags.containsAll(selectedTags)) {
                themes.add(theme);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The filter popup: four rows of tags, the current picks marked, and an apply button. */
    public PopupWindow showFilter() {
        View content = LayoutInflater.from(this).inflate(R.layout.new_theme_filter_popup, null);
        FlowLayout first = fillRow(content.findViewById(R.id.new_theme_filter_style), firstTags, firstSelection);
        FlowLayout second = fillRow(content.findViewById(R.id.new_theme_filter_color), secondTags, secondSelection);
        FlowLayout third = fillRow(content.findViewById(R.id.new_theme_filter_shape), thirdTags, thirdSelection);
        FlowLayout fourth = fillRow(content.findViewById(R.id.new_theme_filter_price), fourthTags, fourthSelection);
        // The true argument makes the popup focusable, so it takes input, including the back key,
        // while it is shown.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.new_theme_filter_apply)
                .setOnClickListener(new FilterApplyClickListener(this, first, second, third, fourth, popup));
        content.findViewById(R.id.new_theme_filter_cancel).setOnClickListener(new com.welrovan.sidebar.SidebarClickListener(popup, 6));
        popup.setOnDismissListener(new PopupDismissListener(this));
        popup.showAtLocation((View) findViewById(R.id.new_theme_rv), Gravity.BOTTOM, 0, 0);
        new Thread(new FadeRunnable(this, true)).start();
        return popup;
    }

    private FlowLayout fillRow(FlowLayout row, ArrayList<String> tags, String selection) {
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.new_theme_tag_item, row, false);
            tag.setText(tags.get(i));
            // The selection holds the index as text, so a selection of "2" marks the row's third
            // tag and a null selection marks none.
            boolean picked = String.valueOf(i).equals(selection);
            tag.setSelected(picked);
            tag.setTextColor(getResources().getColor(picked ? R.color.new_theme_primary_color : R.color.theme_text_color));
            tag.setOnClickListener(new OptionClickListener(i, 0, row));
            row.addView(tag);
        }
        // Returns the filled row so showFilter can pass it on to the apply listener.
        return row;
    }
}
