package com.welrovan.sidebar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.StorageManageView;
import com.welrovan.sidebar.view.StorageRingDrawable;

/**
 * The storage manager opened from the sidebar's storage card: StorageInfoTask fills in the free
 * space (GB), the installed-app count and the used share of the data partition as a ring.
 */
public class StorageManageActivity extends AppCompatActivity {
    public TextView availableSizeText;
    public TextView installedAppsText;
    public StorageManageView storageView;
    public StorageRingDrawable storageDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_manage_activity);
        availableSizeText = findViewById(R.id.storage_available_size);
        installedAppsText = findViewById(R.id.storage_installed_apps);
        storageView = findViewById(R.id.storage_ring);
        storageDrawable = storageView.ringDrawable;
        new StorageInfoTask(this).execute();
    }
}
