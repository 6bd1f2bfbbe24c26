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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.TaskRunnable;
import app.callbacks.CallbackAdapter;
import app.roundcorner.settings.OverlayPermissionClickListener;
import app.select.handlers.ActionClickListener;

import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;

import imagefolder.FolderItem;
import imageselector.FolderAdapter;
import imageselector.ImageAdapter;
import selection.SelectionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The image selector: the device's pictures by folder (the first folder shown first; the folder
 * name opens the folder list), up to "max_select_count" of them chosen with a tap (+ shows one
 * larger), returned in selectedImages with RESULT_OK by the confirm button. It needs read access
 * to the pictures: refused, a dialog says so and its button closes the selector
 * (OverlayPermissionClickListener kind 1).
 */
public class ImageSelectorActivity extends AppCompatActivity implements SelectionListener {

    public static ArrayList selectedImages = new ArrayList();
    /** The images of the folder shown. */
    public static ArrayList imageList = new ArrayList();
    public FolderItem folder;
    public ArrayList folders = new ArrayList();
    public int maxSelectCount;

    /** The hint over the grid and whether it is still shown (TaskRunnable type 9 fades it). */
    public View hintView;
    public boolean hintShowing;
    public boolean foldersLoaded;
    public boolean folderListShown;
    public View folderOverlay;
    public RecyclerView folderList;
    public TextView folderName;
    public Button confirmButton;
    public ImageView previewView;
    public ImageAdapter imageAdapter;
    public FolderAdapter folderAdapter;

    static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
            : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_liveedit);
        maxSelectCount = getIntent().getIntExtra("max_select_count", 0);
        selectedImages.clear();
        imageList = new ArrayList();
        hintView = findViewById(R.id.selector_hint);
        folderOverlay = findViewById(R.id.selector_folder_overlay);
        folderList = findViewById(R.id.selector_folder_list);
        folderName = findViewById(R.id.selector_folder_name);
        confirmButton = findViewById(R.id.selector_confirm);
        previewView = findViewById(R.id.selector_preview);

        imageAdapter = new ImageAdapter();
        imageAdapter.activity = this;
        imageAdapter.inflater = LayoutInflater.from(this);
        imageAdapter.images = imageList;
        imageAdapter.selectedImages = selectedImages;
        imageAdapter.selectionLimit = maxSelectCount;
        imageAdapter.pendingUris = new ArrayList();
        imageAdapter.selectionListener = this;
        RecyclerView grid = findViewById(R.id.selector_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(imageAdapter);
        imageAdapter.recyclerView = grid;

        folderAdapter = new FolderAdapter();
        folderAdapter.activity = this;
        folderAdapter.inflater = imageAdapter.inflater;
        folderAdapter.folders = folders;
        folderAdapter.callbackAdapter = new CallbackAdapter(this, 0);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(folderAdapter);

        // The folder name slides the folder list in and out; a tap beside the list closes it.
        folderName.setOnClickListener(new ActionClickListener(this, 6));
        folderOverlay.setOnClickListener(new ActionClickListener(this, 6));
        confirmButton.setOnClickListener(new com.welrovan.sidebar.SidebarClickListener(this, 10));
        previewView.setOnClickListener(v -> previewView.setVisibility(View.GONE));
        onSelectionChanged(null, false, 0);

        if (ContextCompat.checkSelfPermission(this, PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        } else {
            loadImages();
        }
    }

    /** Reads the device's pictures off the main thread, newest first, grouped by their folder. */
    void loadImages() {
        new Thread(() -> {
            LinkedHashMap<String, FolderItem> byFolder = new LinkedHashMap<>();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    Image image = new Image();
                    image.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                    image.path = cursor.getString(1);
                    String name = cursor.getString(2);
                    FolderItem item = byFolder.get(name);
                    if (item == null) {
                        item = new FolderItem();
                        item.name = name;
                        item.images = new ArrayList();
                        byFolder.put(name, item);
                    }
                    item.images.add(image);
                }
            }
            runOnUiThread(() -> {
                folders.clear();
                folders.addAll(byFolder.values());
                foldersLoaded = true;
                folderAdapter.notifyDataSetChanged();
                if (folders.isEmpty()) {
                    folderName.setText(R.string.selector_no_media);
                } else {
                    selectFolder((FolderItem) folders.get(0));
                    refreshViews();
                }
                hintView.postDelayed(new TaskRunnable(this, 9), 2000);
            });
        }).start();
        hintShowing = true;
        ((TextView) hintView).setText(R.string.selector_pick_hint);
    }

    /** Shows folder's images (app.select.adapters.SelectAppClickListener, a tap on a folder row). */
    public void selectFolder(FolderItem folder) {
        this.folder = folder;
        imageList = folder.images != null ? folder.images : new ArrayList();
        imageAdapter.images = imageList;
    }

    /** Titles the screen with the folder shown, shows its images and closes the folder list. */
    public void refreshViews() {
        if (folder != null) {
            setTitle(folder.name);
            folderName.setText(folder.name);
        }
        imageAdapter.notifyDataSetChanged();
        if (folderListShown) {
            hideFolderList();
        }
    }

    /** Shows an image over the whole screen (the + of a grid cell); a tap closes it. */
    public void showPreview(Image image) {
        previewView.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(this).load(image.uri != null ? image.uri : image.path).into(previewView);
    }

    @Override
    public void onSelectionChanged(Image image, boolean selected, int count) {
        confirmButton.setEnabled(count > 0);
        confirmButton.setText(getString(R.string.selector_confirm_count, count, maxSelectCount));
    }

    /** Returns the chosen images (selectedImages) to the screen that asked. */
    public void confirmSelection() {
        if (selectedImages.isEmpty()) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.selector_permission_refused).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new OverlayPermissionClickListener(this, 1)).show();
        } else {
            loadImages();
        }
    }

    /** Slides the folder list out (the overlay goes when it is out). */
    public void hideFolderList() {
        folderListShown = false;
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(folderList,
                "translationY", 0.0f, folderList.getHeight()).setDuration(300L);
        animator.addListener(new r0.SelectorAnimListener(this, 0));
        animator.start();
    }
}
