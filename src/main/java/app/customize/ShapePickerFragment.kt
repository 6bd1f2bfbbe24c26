/*
 * Bottom sheet for editing an icon background's shape, rotation, offset and size. background must
 * be assigned before the view is created, since onCreateView reads it to place four seekbars. All
 * four seekbars share one CallbackAdapter listener. onCreateView then loads each named shape
 * through ShapeLoader into shapes, which ShapeAdapter reads, and shows them in a two-row grid that
 * scrolls sideways.
 */
package app.customize

import app.callbacks.CallbackAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.galnerel.edit.studio.bean.Background
import com.welrovan.plauncher.databinding.ShapeEditBottomContainerBinding
import iconshape.ShapeItem
import shapeutil.ShapeLoader

class ShapePickerFragment : DimmedBottomSheetFragment() {
    lateinit var background: Background

    lateinit var binding: ShapeEditBottomContainerBinding

    /**
     * Filled in onCreateView in the order of shapeNames. Names that ShapeLoader cannot resolve are
     * left out, so indexes here need not match shapeNames.
     */
    val shapes: ArrayList<ShapeItem> = ArrayList<ShapeItem>()

    /**
     * Created with the fragment but reads shapes only when asked, so filling the list before
     * setAdapter is enough for the first layout.
     */
    val shapeAdapter = ShapeAdapter(this)

    val shapeNames = arrayListOf(
        "circle",
        "squircle",
        "ios_roundsq",
        "teardrop",
        "hexagon",
        "amber",
        "stamp",
        "octagon",
        "lemon",
        "hive",
        "round_pentagon",
        "round_rectangle",
        "heart",
        "star",
        "shape1",
        "shape2",
        "shape3",
        "shape4",
        "shape5",
        "shape6",
        "shape7",
        "shape8",
        "shape9",
        "shape10",
        "shape11",
        "shape12",
        "shape13",
        "shape14",
        "shape15"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = ShapeEditBottomContainerBinding.inflate(inflater, container, false)
        val listener = CallbackAdapter(this, 2)
        // Rotation in degrees is shifted by 180 to fit the bar, e.g. -30 becomes 150.
        this.binding.rotationView.binding.seekbar.setProgress(this.background.rotation.toInt() + 180)
        this.binding.offsetXView.binding.seekbar.setMax(100)
        // Offsets are fractions around 0, mapped to 0..100 with 50 as the centre: dx 0.1 gives 60,
        // and dx -0.5 gives 0.
        this.binding.offsetXView.binding.seekbar.setProgress((this.background.offset.dx * 100.0f + 50.0f).toInt())
        this.binding.offsetYView.binding.seekbar.setMax(100)
        this.binding.offsetYView.binding.seekbar.setProgress((this.background.offset.dy * 100.0f + 50.0f).toInt())
        // Size is a fraction scaled by 100, so 0.8 shows as 80. This bar keeps its existing max.
        this.binding.sizeView.binding.seekbar.setProgress((this.background.size * 100.0f).toInt())
        this.binding.rotationView.listener = listener
        this.binding.sizeView.listener = listener
        this.binding.offsetXView.listener = listener
        this.binding.offsetYView.listener = listener
        val shapeNames = shapeNames.iterator()
        while (shapeNames.hasNext()) {
            val shape = ShapeLoader.loadShape(shapeNames.next() as String)
            if (shape != null) {
                this.shapes.add(shape)
            }
        }
        this.binding.shapeList.setAdapter(this.shapeAdapter)
        // Span count 2 with orientation 0, which is horizontal in RecyclerView, gives two rows
        // that scroll sideways.
        this.binding.shapeList.setLayoutManager(GridLayoutManager(this.context, 2, 0, false))
        return this.binding.getRoot()
    }
}
