package model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** An app in the search screen's recent-apps card: how it starts, its icon and its label. */
public final class AppItem {
    public Intent intent;
    public Drawable icon;
    public String label;
}
