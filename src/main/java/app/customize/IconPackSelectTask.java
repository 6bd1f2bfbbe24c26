/*
 * Kotlin zero-argument function that, when invoked, asks the stored view model to load files from
 * the stored path and then returns Unit.
 */
package app.customize;

public final class IconPackSelectTask implements kotlin.jvm.functions.Function0 {
    public final ShapeViewModel viewModel;
    public final String path;

    public IconPackSelectTask(ShapeViewModel viewModel, String path) {
        this.viewModel = viewModel;
        this.path = path;
    }

    public Object invoke() {
        viewModel.loadFiles(path);
        return kotlin.Unit.INSTANCE;
    }
}
