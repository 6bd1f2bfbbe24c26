package app.support;

/** Callback that receives a single string result. */
public interface BackListener {

    /** Delivers the result. */
    void back(String packageName);
}
