/*
 * Passes the context to ActionDispatcher and also keeps it in a public field for direct use.
 */
package app.launcher.model;

import android.content.Context;

import app.animation.ActionDispatcher;

final public class AppContext extends ActionDispatcher {

    public final Context context;

    public AppContext(Context ctx) {
        super(ctx);
        ctx.getPackageManager();
        this.context = ctx;
    }
}
