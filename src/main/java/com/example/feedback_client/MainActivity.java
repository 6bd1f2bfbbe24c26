package com.example.feedback_client;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The feedback form (its screen is another group's work); counterText shows the typed length. */
public class MainActivity extends AppCompatActivity {
    public TextView counterText;
}
