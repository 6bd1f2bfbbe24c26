package wallpaper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import option.OptionState;
import option.WallpaperItem2;

/**
 * Option selector: shows a list of options as tiles in a RecyclerView and tells its listeners
 * which one was picked. A picked option is not marked by the selector itself; the listener
 * decides and then sets selectedOptions (and appliedOptions once the option is applied) and
 * notifies adapter.
 */
public class WallpaperPageAdapter {
    public final RecyclerView container;
    public List options;
    public List selectedOptions = new ArrayList();
    public List appliedOptions = new ArrayList();
    public final WallpaperPageHost adapter;
    public final HashSet listeners = new HashSet();
    /** What the options are checked against to find the applied one; null until setLoader. */
    public OptionState state;

    public WallpaperPageAdapter(RecyclerView container, List options) {
        this.container = container;
        this.options = options;
        this.adapter = new WallpaperPageHost(this);
    }

    /**
     * Attaches the tiles to the container. Without applied options yet, those active in state
     * count as applied. A container without a layout manager gets a horizontal list; callers may
     * set their own afterwards.
     */
    public void setLoader(OptionState state) {
        this.state = state;
        if (appliedOptions.isEmpty() && state != null) {
            ArrayList active = new ArrayList();
            for (Object option : options) {
                if (((WallpaperItem2) option).isActive(state)) {
                    active.add(option);
                }
            }
            appliedOptions = active;
        }
        if (container.getLayoutManager() == null) {
            container.setLayoutManager(new LinearLayoutManager(container.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
        }
        container.setAdapter(adapter);
    }

    /**
     * A tile was picked. Only options of this selector may be picked; every listener hears it,
     * and a listener may add or remove listeners meanwhile.
     */
    public void select(WallpaperItem2 option) {
        if (!options.contains(option)) {
            throw new IllegalArgumentException("Invalid option");
        }
        for (Object listener : new ArrayList(listeners)) {
            ((WallpaperPageSelectListener) listener).onPageSelected(option);
        }
    }
}
