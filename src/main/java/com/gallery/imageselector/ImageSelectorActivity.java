package com.gallery.imageselector;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.roundcorner.settings.OverlayPermissionClickListener;

import com.welrovan.plauncher.R;

import imagefolder.FolderItem;

import java.util.ArrayList;

/**
 * The image selector. It needs read access to the pictures: refused, a dialog says so and its
 * button closes the selector (OverlayPermissionClickListener kind 1).
 * selectedImages holds the chosen images.
 */
public class ImageSelectorActivity extends AppCompatActivity {

    public static ArrayList selectedImages = new ArrayList();
    /** The images of the folder shown. */
    public static ArrayList imageList = new ArrayList();
    public FolderItem folder;

    /** The hint over the grid and whether it is still shown (TaskRunnable type 9 fades it). */
    public View hintView;
    public boolean hintShowing;
    /** The folder list, the overlay behind it, whether the folders have loaded and the list is shown. */
    public View folderList;
    public View folderOverlay;
    public boolean foldersLoaded;
    public boolean folderListShown;

    static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
            : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    /** Shows folder's images (app.select.adapters.SelectAppClickListener, a tap on a folder row). */
    public void selectFolder(FolderItem folder) {
        this.folder = folder;
        imageList = folder.images != null ? folder.images : new ArrayList();
    }

    /** Titles the screen with the folder shown. */
    public void refreshViews() {
        if (folder != null) {
            setTitle(folder.name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.selector_permission_refused).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new OverlayPermissionClickListener(this, 1)).show();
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
