/*
 * Flow collector for MainActivity whose behaviour depends on kind. Kind 0 receives an IconConfig
 * and assigns it to every IconEditFragment in layersFlow. Any other kind receives an app list: it
 * enables the apply button only for a non-empty list and publishes to configFlow the first app
 * that has a CustomIcon drawable or a config-map entry. Both branches return Unit without
 * suspending.
 */
package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;

import app.customize.IconEditFragment;
import app.icon.CustomIcon;
import iconpack.IconPackManager;
import app.launcher.info.AppInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

public final class IconConfigCollector
        implements FlowCollector {

    public final MainActivity activity;
    public final int kind;

    public IconConfigCollector(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public Object emit(Object value, Continuation completion) {
        MainActivity mainActivity;
        switch (this.kind) {
            case 0:
                IconConfig config = (IconConfig) value;
                mainActivity = this.activity;
                String tag = mainActivity.TAG;
                Objects.toString(config);
                // layersFlow is read once here, so fragments added later get no config until
                // another value arrives.
                Iterator layers = ((Iterable) mainActivity.layersFlow.getValue()).iterator();
                while (layers.hasNext()) {
                    Object element = layers.next();
                    IconEditFragment fragment = (IconEditFragment) element;
                    fragment.iconConfig = config;
                }
                return Unit.INSTANCE;
            default:
                List list = (List) value;
                mainActivity = this.activity;
                // An empty list disables apply; with one or more apps it is enabled even when none
                // of them qualifies below.
                mainActivity.getBinding().applyButton.setEnabled(!list.isEmpty());
                Iterator appIterator = list.iterator();
                AppInfo app;
                // First app whose icon is a CustomIcon or that has an entry in the config map
                do {
                    // Running out of apps sets app to null, which the check below turns into no
                    // update.
                    if (!appIterator.hasNext()) {
                        app = null;
                        break;
                    }
                    app = (AppInfo) appIterator.next();
                } while (!(app.iconDrawable instanceof CustomIcon)
                        && !((IconPackManager) mainActivity.getDataSource().getValue()).getConfigMap().containsKey(app.componentName.toString()));

                list.size();
                Objects.toString(app);
                // configFlow keeps its previous value when no app qualifies: two apps with plain
                // icons and no map entries leave it unchanged.
                if (app != null) {
                    mainActivity.configFlow.setValue(app);
                }
                return Unit.INSTANCE;
        }
    }
}
