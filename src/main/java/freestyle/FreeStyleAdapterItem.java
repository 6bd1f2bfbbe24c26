package freestyle;

import java.util.ArrayList;

/** The styles offered for a free-style widget and which of them is chosen. */
public class FreeStyleAdapterItem {
    public final ArrayList<Object> items = new ArrayList<>();
    public int selection;

    public int getSelection() {
        return selection;
    }

    public int getItemCount() {
        return items.size();
    }
}
