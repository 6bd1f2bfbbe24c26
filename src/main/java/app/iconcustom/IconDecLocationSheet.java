/*
 * Bottom sheet with seek bars for an icon decoration's size, alpha and offset; each bar's listener
 * is given the sheet and can reach its listener field from there. For type 3 the size and alpha
 * controls are hidden, leaving only offset.
 */
package app.iconcustom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.plauncher.R;

import q0.IconDecLocationBottomLayoutBinding;
import live.effect.ui.SeekBarChangeHandler;
import shadow.ShadowSeekListener;

public final class IconDecLocationSheet extends BottomSheetDialogFragment {

    /**
     * Read in onCreateView; showIconEditSheet assigns it after show.
     */
    public int type;

    public IconDecorationListener listener;

    public IconDecLocationBottomLayoutBinding binding;


    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Dims the content behind the sheet only lightly, to 0.1 of full dimming.
        window.setDimAmount(0.1f);
        return dialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.icon_dec_location_bottom_layout,
                container, false);
        // Type 3 keeps just the offset row, but all three bars still get listeners.
        if (type == 3) {
            binding.sizeLabel.setVisibility(View.GONE);
            binding.sizeValue.setVisibility(View.GONE);
            binding.sizeSeekBar.setVisibility(View.GONE);

            binding.alphaLabel.setVisibility(View.GONE);
            binding.alphaValue.setVisibility(View.GONE);
            binding.alphaSeekBar.setVisibility(View.GONE);
        }
        binding.sizeSeekBar.setOnSeekBarChangeListener(new IconSeekListener(this, 0));


        binding.alphaSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this, 2));

        binding.offsetSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 2));

        return binding.getRoot();
    }
}
