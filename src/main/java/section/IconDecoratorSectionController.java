package section;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconDecOption;

import java.util.ArrayList;

/** The icon-decoration section of the theme picker: its options, the chosen one, its title. */
public class IconDecoratorSectionController {
    public final Context context;
    public final ArrayList<Object> options = new ArrayList<>();
    public IconDecOption selectedOption;
    public RecyclerView.Adapter<?> adapter;
    public TextView titleView;

    public IconDecoratorSectionController(Context context) {
        this.context = context;
    }
}
