package com.gallery.imageselector;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.roundcorner.settings.OverlayPermissionClickListener;
import app.roundcorner.settings.PermissionHelperClickListener;

import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;

import imagefolder.FolderItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The video selector: the device's videos (newest first), up to "max_select_count" (maxCount) of
 * them chosen with a tap (with one allowed, a tap moves the choice) and returned in selectedList
 * with RESULT_OK by the confirm button, titled "Selected n of max". It needs read access to the
 * videos: refused, a dialog offers the app's settings page (OverlayPermissionClickListener, which
 * sets openedSettings; the access is asked again on return) or closes the selector
 * (PermissionHelperClickListener). The first commit's app.theme3.MessageHandler kind 2 did this
 * screen's titling; it stays out of the build (README).
 */
public class VideoSelectorActivity extends AppCompatActivity {

    public static ArrayList selectedList = new ArrayList();
    public boolean openedSettings;
    /** The video folders found, the first one shown first (TaskRunnable type 10). */
    public static ArrayList folders = new ArrayList();
    /** The videos listed. */
    public ArrayList videos;
    public int maxCount;
    public RecyclerView list;
    public Button confirmButton;

    static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
            : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_selector_liveedit);
        maxCount = getIntent().getIntExtra("max_select_count", 1);
        selectedList.clear();
        list = findViewById(R.id.selector_grid);
        list.setLayoutManager(new LinearLayoutManager(this));
        confirmButton = findViewById(R.id.selector_confirm);
        confirmButton.setOnClickListener(v -> {
            if (!selectedList.isEmpty()) {
                confirmSelection();
            }
        });
        updateTitle();
        requestAccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openedSettings) {
            openedSettings = false;
            requestAccess();
        }
    }

    private void requestAccess() {
        if (ContextCompat.checkSelfPermission(this, PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 2);
        } else if (videos == null) {
            loadVideos();
        }
    }

    /** Reads the device's videos off the main thread, grouped by folder as well. */
    void loadVideos() {
        new Thread(() -> {
            ArrayList found = new ArrayList();
            LinkedHashMap<String, FolderItem> byFolder = new LinkedHashMap<>();
            String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
            try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    Image video = new Image();
                    video.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                    video.path = cursor.getString(1);
                    found.add(video);
                    FolderItem folder = byFolder.get(cursor.getString(2));
                    if (folder == null) {
                        folder = new FolderItem();
                        folder.name = cursor.getString(2);
                        folder.images = new ArrayList();
                        byFolder.put(folder.name, folder);
                    }
                    folder.images.add(video);
                }
            }
            runOnUiThread(() -> {
                folders = new ArrayList(byFolder.values());
                videos = found;
                list.setAdapter(new VideoAdapter());
                updateTitle();
            });
        }).start();
    }

    /** Returns the chosen videos (selectedList) to the screen that asked. */
    protected void confirmSelection() {
        setResult(RESULT_OK);
        finish();
    }

    void updateTitle() {
        String title = getString(R.string.image_select_text_video, selectedList.size(), maxCount);
        setTitle(title);
        confirmButton.setText(title);
        confirmButton.setEnabled(!selectedList.isEmpty());
    }

    /** One row a video: its file name, ticked while chosen. */
    final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Image video = (Image) videos.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            String path = video.path == null ? String.valueOf(video.uri) : video.path;
            row.setText(path.substring(path.lastIndexOf('/') + 1));
            row.setChecked(selectedList.contains(video));
            row.setOnClickListener(v -> {
                if (selectedList.contains(video)) {
                    selectedList.remove(video);
                } else if (maxCount == 1) {
                    selectedList.clear();
                    selectedList.add(video);
                } else if (selectedList.size() < maxCount) {
                    selectedList.add(video);
                }
                notifyDataSetChanged();
                updateTitle();
            });
        }

        @Override
        public int getItemCount() {
            return videos == null ? 0 : videos.size();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.selector_permission_refused).setCancelable(false)
                    .setPositiveButton(R.string.go_to_set, new OverlayPermissionClickListener(this, 2))
                    .setNegativeButton(android.R.string.cancel, new PermissionHelperClickListener(this, 2)).show();
        } else {
            loadVideos();
        }
    }
}
