package com.liveeffectlib.preview;

import androidx.appcompat.app.AppCompatActivity;

/** The live-effect preview screen (its own group); here only what LauncherUtils reaches. */
public class PreviewActivity extends AppCompatActivity {
}
