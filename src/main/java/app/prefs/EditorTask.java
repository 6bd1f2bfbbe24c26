package app.prefs;

import android.content.SharedPreferences;

/**
 * A preference write PrefsManager hands to its worker thread: commit the staged edits, put one
 * value and commit, or remove one key and commit. A failed put-and-commit is dropped, as it is
 * when PrefsManager writes off the main thread itself.
 */
public final class EditorTask implements Runnable {
    private static final int COMMIT = 0;
    private static final int PUT = 1;
    private static final int REMOVE = 2;

    public final int kind;
    public final SharedPreferences.Editor editor;
    public final Object value;
    public final String key;

    public EditorTask(SharedPreferences.Editor editor) {
        this(COMMIT, editor, null, null);
    }

    public EditorTask(SharedPreferences.Editor editor, Object value, String key) {
        this(PUT, editor, value, key);
    }

    public EditorTask(SharedPreferences.Editor editor, String key) {
        this(REMOVE, editor, null, key);
    }

    private EditorTask(int kind, SharedPreferences.Editor editor, Object value, String key) {
        this.kind = kind;
        this.editor = editor;
        this.value = value;
        this.key = key;
    }

    @Override
    public void run() {
        switch (kind) {
            case PUT:
                try {
                    PrefsManager.putValue(editor, value, key);
                    editor.commit();
                } catch (Exception ignored) {
                }
                return;
            case REMOVE:
                editor.remove(key);
                editor.commit();
                return;
            default:
                editor.commit();
        }
    }
}
