package com.welrovan.theme.store.livewallpaper.gardelia;

import androidx.appcompat.app.AppCompatActivity;

/** The video wallpaper preview screen (its own group); here only what LauncherUtils reaches. */
public class VideoPreviewActivity extends AppCompatActivity {
}
