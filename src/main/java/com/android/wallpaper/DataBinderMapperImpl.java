/*
 * Builds the binding object for a view inflated from one of twelve layouts, and answers the
 * reverse lookups from tag strings and binding ids. A static table turns each R.layout id into a
 * small case number. getDataBinder switches on that number, checks the root view's tag against the
 * expected "layout/<name>_0" string, and gathers the tagged child views into an array. It then
 * constructs the matching binding and marks it for a full rebind. Layouts missing from the table
 * yield null, and collectDependencies names four other mappers that cover further layouts.
 */
package com.android.wallpaper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorPickHueView;
import com.android.customization.model.color.ColorPickSatView;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPanelView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

import m0.BrIdLookup;

import m0.LayoutIdLookup;
import q0.BindingViews;
import q0.ColorPickHueBottomLayoutBinding;
import q0.ColorSchemeDialogTestLayoutBinding;
import q0.ColorSchemeDialogTestLayoutItemBinding;
import q0.DialogDownloadProgressBinding;
import q0.IconBackLayoutItemBinding;
import q0.IconDecLayoutItemBinding;
import q0.IconDecLocationBottomLayoutBinding;
import q0.IconMaskLayoutItemBinding;
import q0.IconPackEditItemBinding;
import q0.IconShadowEditBottomLayoutBinding;
import q0.IconShapeEditItemBinding;
import q0.IconStrokeEditItemBinding;

/**
 * Has no instance fields, so every result depends only on the arguments and on static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Case numbers start at 1, not 0, because layoutIds.get returns 0 for an absent key and
	 * getDataBinder treats 0 as "not handled". Each number must stay unique and must match one put
	 * in the static block and one switch case.
	 */
	private static final int LAYOUT_COLORPICKERHUEBOTTOMLAYOUT = 1;

	private static final int LAYOUT_COLORSCHEMEDIALOGTESTLAYOUT = 2;

	private static final int LAYOUT_COLORSCHEMEDIALOGTESTLAYOUTITEM = 3;

	private static final int LAYOUT_DIALOGDOWNLOADPROGRESS = 4;

	private static final int LAYOUT_ICONBACKLAYOUTITEM = 5;

	private static final int LAYOUT_ICONDECLAYOUTITEM = 6;

	private static final int LAYOUT_ICONDECLOCATIONBOTTOMLAYOUT = 7;

	private static final int LAYOUT_ICONMASKLAYOUTITEM = 8;

	private static final int LAYOUT_ICONPACKEDITITEM = 9;

	private static final int LAYOUT_ICONSHADOWEDITBOTTOMLAYOUT = 10;

	private static final int LAYOUT_ICONSHAPEEDITITEM = 11;

	private static final int LAYOUT_ICONSTROKEEDITITEM = 12;

	/**
	 * Keyed by R.layout resource id and valued by the LAYOUT_* case numbers; the initial capacity
	 * of 12 equals the number of entries put below. The field is public and mutable, so a write
	 * elsewhere would change which layouts this mapper accepts.
	 */
	public static final SparseIntArray layoutIds = new SparseIntArray(12);

	static {
    // Runs once at class load, before any getDataBinder call can read the table. Adding a layout
    // needs a put here, a constant above and a switch case; without the put the layout returns
    // null, and without the case it falls through the switch to null.
    layoutIds.put(R.layout.color_picker_hue_bottom_layout, LAYOUT_COLORPICKERHUEBOTTOMLAYOUT);
    layoutIds.put(R.layout.color_scheme_dialog_test_layout, LAYOUT_COLORSCHEMEDIALOGTESTLAYOUT);
    layoutIds.put(R.layout.color_scheme_dialog_test_layout_item, LAYOUT_COLORSCHEMEDIALOGTESTLAYOUTITEM);
    layoutIds.put(R.layout.dialog_download_progress, LAYOUT_DIALOGDOWNLOADPROGRESS);
    layoutIds.put(R.layout.icon_back_layout_item, LAYOUT_ICONBACKLAYOUTITEM);
    layoutIds.put(R.layout.icon_dec_layout_item, LAYOUT_ICONDECLAYOUTITEM);
    layoutIds.put(R.layout.icon_dec_location_bottom_layout, LAYOUT_ICONDECLOCATIONBOTTOMLAYOUT);
    layoutIds.put(R.layout.icon_mask_layout_item, LAYOUT_ICONMASKLAYOUTITEM);
    layoutIds.put(R.layout.icon_pack_edit_item, LAYOUT_ICONPACKEDITITEM);
    layoutIds.put(R.layout.icon_shadow_edit_bottom_layout, LAYOUT_ICONSHADOWEDITBOTTOMLAYOUT);
    layoutIds.put(R.layout.icon_shape_edit_item, LAYOUT_ICONSHAPEEDITITEM);
    layoutIds.put(R.layout.icon_stroke_edit_item, LAYOUT_ICONSTROKEEDITITEM);
  }

	/**
	 * Returns a fresh list on each call, holding four other mappers, one of them the data binding
	 * base-adapters mapper, to cover layouts this class does not map. The capacity of 4 matches
	 * the four adds.
	 */
	@Override
	public final List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.extra.iconshape.DataBinderMapperImpl());
		result.add(new com.galnerel.edit.studio.DataBinderMapperImpl());
		result.add(new com.midelor.util.DataBinderMapperImpl());
		return result;
	}

	/**
	 * Builds the binding for a single root view. Example: layoutId = R.layout.icon_pack_edit_item
	 * maps to case 9; with tag "layout/icon_pack_edit_item_0", slots 0 to 2 are collected, slot 1
	 * (ImageView) and slot 2 (TextView) go to the constructor, and the binding is returned. A
	 * tagless view throws RuntimeException, a wrong tag throws IllegalArgumentException, and an
	 * unknown layout returns null.
	 */
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
			int layoutId) {
		// SparseIntArray.get yields 0 for ids never put, which the next test uses to skip layouts
		// outside the table.
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			// The tag is read only after the layout is known, so views of layouts outside the
			// table never have to carry one.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Every case follows the same order: compare the tag, collect views, build the
			// binding, set the flags, clear the marker tag, attach to the root, invalidate. The
			// cases differ in slot count, slot types, id table and constructor arguments.
			switch(localizedLayoutId) {
				case  LAYOUT_COLORPICKERHUEBOTTOMLAYOUT: {
					// The "_0" suffix is part of the expected string; any other tag drops to the
					// throw below instead of binding the views.
					if ("layout/color_picker_hue_bottom_layout_0".equals(tag)) {
						// The count 3 covers slots 0 to 2. Index 0 holds the outer LinearLayout,
						// and indexes 1 and 2 hold the hue and saturation views, located through
						// the binding class's sViewsWithIds table.
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null,
								ColorPickHueBottomLayoutBinding.sViewsWithIds);
						// These casts throw ClassCastException if the inflated tree has a
						// different view type in a slot, so they also check the tree's shape.
						ColorPickSatView satView2 = (ColorPickSatView) bindings[2];
						ColorPickHueView hueView1 = (ColorPickHueView) bindings[1];
						ColorPickHueBottomLayoutBinding binding = new ColorPickHueBottomLayoutBinding(bindingComponent, view, 0);
						// Setting -1L turns on all 64 dirty bits, so the first pass treats every
						// bound value as changed. The root's setTag(null) on the next line then
						// removes the marker tag, which was only needed for the check above.
						binding.mDirtyFlags = -1L;
						((LinearLayout) bindings[0]).setTag(null);
						// Attaches the binding to the root view after its plain tag was cleared,
						// so the view can be traced back to this binding.
						binding.setRootTag(view);
						// Requests a full rebind; with every flag set, the next execution
						// refreshes all bound values.
						binding.invalidateAll();
						return binding;
					}
					// Reached when the layout id matched but the root's tag differs. The message
					// carries the received tag to help diagnose the failure.
					throw new IllegalArgumentException("The tag for color_picker_hue_bottom_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_COLORSCHEMEDIALOGTESTLAYOUT: {
					if ("layout/color_scheme_dialog_test_layout_0".equals(tag)) {
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 7, null,
								ColorSchemeDialogTestLayoutBinding.sViewsWithIds);
						// Slots 1 and 2 are images, slots 3 to 5 a radio group and two radio
						// buttons, and slot 6 a list, with the ConstraintLayout root at 0.
						RadioButton radioButton5 = (RadioButton) bindings[5];
						RadioButton radioButton4 = (RadioButton) bindings[4];
						RecyclerView recyclerView6 = (RecyclerView) bindings[6];
						RadioGroup radioGroup3 = (RadioGroup) bindings[3];
						ImageView imageView1 = (ImageView) bindings[1];
						ImageView imageView2 = (ImageView) bindings[2];
						ColorSchemeDialogTestLayoutBinding binding = new ColorSchemeDialogTestLayoutBinding(bindingComponent, view, 0);
						binding.mDirtyFlags = -1L;
						((ConstraintLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for color_scheme_dialog_test_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_COLORSCHEMEDIALOGTESTLAYOUTITEM: {
					if ("layout/color_scheme_dialog_test_layout_item_0".equals(tag)) {
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null,
								ColorSchemeDialogTestLayoutItemBinding.sViewsWithIds);
						RecyclerView recyclerView2 = (RecyclerView) bindings[2];
						TextView textView1 = (TextView) bindings[1];
						ColorSchemeDialogTestLayoutItemBinding binding = new ColorSchemeDialogTestLayoutItemBinding(bindingComponent, view, 0);
						binding.mDirtyFlags = -1L;
						((RelativeLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for color_scheme_dialog_test_layout_item is invalid. Received: " + tag);
				}
				case  LAYOUT_DIALOGDOWNLOADPROGRESS: {
					if ("layout/dialog_download_progress_0".equals(tag)) {
						// Nine slots: index 0 is the outer ConstraintLayout, and indexes 1 to 8
						// hold text views, a progress indicator, an inner LinearLayout and two
						// buttons.
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 9, null,
								DialogDownloadProgressBinding.sViewsWithIds);
						MaterialButton button8 = (MaterialButton) bindings[8];
						MaterialButton button7 = (MaterialButton) bindings[7];
						LinearLayout layout6 = (LinearLayout) bindings[6];
						LinearProgressIndicator progressIndicator4 = (LinearProgressIndicator) bindings[4];
						TextView textView2 = (TextView) bindings[2];
						TextView textView3 = (TextView) bindings[3];
						TextView textView5 = (TextView) bindings[5];
						TextView textView1 = (TextView) bindings[1];
						DialogDownloadProgressBinding binding = new DialogDownloadProgressBinding(bindingComponent, view, 0);
						binding.mDirtyFlags = -1L;
						((ConstraintLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for dialog_download_progress is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONBACKLAYOUTITEM: {
					if ("layout/icon_back_layout_item_0".equals(tag)) {
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 16, null,
								IconBackLayoutItemBinding.sViewsWithIds);
						ImageView imageView2 = (ImageView) bindings[2];
						ImageView imageView3 = (ImageView) bindings[3];
						ImageView imageView4 = (ImageView) bindings[4];
						ImageView imageView5 = (ImageView) bindings[5];
						ImageView imageView7 = (ImageView) bindings[7];
						ImageView imageView8 = (ImageView) bindings[8];
						ImageView imageView9 = (ImageView) bindings[9];
						ImageView imageView10 = (ImageView) bindings[10];
						ImageView imageView12 = (ImageView) bindings[12];
						ImageView imageView13 = (ImageView) bindings[13];
						ImageView imageView14 = (ImageView) bindings[14];
						ImageView imageView15 = (ImageView) bindings[15];
						ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
						ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
						ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
						// Here the three ConstraintLayout slots 1, 6 and 11 go to the constructor,
						// while the twelve ImageView slots are only type-checked by their casts.
						IconBackLayoutItemBinding binding = new IconBackLayoutItemBinding(bindingComponent, view, layout1, layout6, layout11);
						binding.mDirtyFlags = -1L;
						((LinearLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_back_layout_item is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONDECLAYOUTITEM: {
					if ("layout/icon_dec_layout_item_0".equals(tag)) {
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 11, null,
								IconDecLayoutItemBinding.sViewsWithIds);
						ImageView imageView2 = (ImageView) bindings[2];
						ImageView imageView3 = (ImageView) bindings[3];
						ImageView imageView4 = (ImageView) bindings[4];
						ImageView imageView5 = (ImageView) bindings[5];
						ImageView imageView7 = (ImageView) bindings[7];
						ImageView imageView8 = (ImageView) bindings[8];
						ImageView imageView9 = (ImageView) bindings[9];
						ImageView imageView10 = (ImageView) bindings[10];
						ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
						ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
						// Same pattern as the case above with fewer slots: ConstraintLayouts at 1
						// and 6 are passed in, and the eight ImageViews are only cast.
						IconDecLayoutItemBinding binding = new IconDecLayoutItemBinding(bindingComponent, view, layout1, layout6);
						binding.mDirtyFlags = -1L;
						((LinearLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_dec_layout_item is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONDECLOCATIONBOTTOMLAYOUT: {
					if ("layout/icon_dec_location_bottom_layout_0".equals(tag)) {
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 9, null,
								IconDecLocationBottomLayoutBinding.sViewsWithIds);
						TextView textView4 = (TextView) bindings[4];
						AppCompatSeekBar seekBar5 = (AppCompatSeekBar) bindings[5];
						TextView textView3 = (TextView) bindings[3];
						AppCompatSeekBar seekBar2 = (AppCompatSeekBar) bindings[2];
						TextView textView1 = (TextView) bindings[1];
						TextView textView7 = (TextView) bindings[7];
						AppCompatSeekBar seekBar8 = (AppCompatSeekBar) bindings[8];
						TextView textView6 = (TextView) bindings[6];
						// All eight child views are passed in this order, which must match the
						// constructor's parameter order. Several of them share a type, so a swap
						// would compile and silently bind the wrong view.
						IconDecLocationBottomLayoutBinding binding = new IconDecLocationBottomLayoutBinding(bindingComponent, view,
								textView4, seekBar5, textView3, seekBar2, textView1, textView7, seekBar8, textView6);
						binding.mDirtyFlags = -1L;
						((LinearLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_dec_location_bottom_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONMASKLAYOUTITEM: {
					if ("layout/icon_mask_layout_item_0".equals(tag)) {
						// With a count of 1 and no id table, index 0 is the whole layout, an
						// ImageView root. Clearing binding.imageView's tag below therefore clears
						// the root's marker tag.
						ImageView imageView0 = (ImageView) BindingViews.mapBindings(bindingComponent, view, 1, null, null)[0];
						IconMaskLayoutItemBinding binding = new IconMaskLayoutItemBinding(bindingComponent, view, imageView0);
						binding.mDirtyFlags = -1L;
						binding.imageView.setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_mask_layout_item is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONPACKEDITITEM: {
					if ("layout/icon_pack_edit_item_0".equals(tag)) {
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null,
								IconPackEditItemBinding.sViewsWithIds);
						ImageView imageView1 = (ImageView) bindings[1];
						TextView textView2 = (TextView) bindings[2];
						IconPackEditItemBinding binding = new IconPackEditItemBinding(bindingComponent, view, imageView1, textView2);
						binding.mDirtyFlags = -1L;
						((ConstraintLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_pack_edit_item is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONSHADOWEDITBOTTOMLAYOUT: {
					if ("layout/icon_shadow_edit_bottom_layout_0".equals(tag)) {
						// The count tracks the highest slot read plus one: here 23, for slots 0 to
						// 22, mixing LinearLayouts, seek bars, text views and a color panel.
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 23, null,
								IconShadowEditBottomLayoutBinding.sViewsWithIds);
						LinearLayout layout15 = (LinearLayout) bindings[15];
						AppCompatSeekBar seekBar18 = (AppCompatSeekBar) bindings[18];
						TextView textView17 = (TextView) bindings[17];
						TextView textView16 = (TextView) bindings[16];
						LinearLayout layout1 = (LinearLayout) bindings[1];
						LinearLayout layout7 = (LinearLayout) bindings[7];
						AppCompatSeekBar seekBar10 = (AppCompatSeekBar) bindings[10];
						TextView textView9 = (TextView) bindings[9];
						TextView textView8 = (TextView) bindings[8];
						LinearLayout layout19 = (LinearLayout) bindings[19];
						AppCompatSeekBar seekBar22 = (AppCompatSeekBar) bindings[22];
						TextView textView21 = (TextView) bindings[21];
						TextView textView20 = (TextView) bindings[20];
						LinearLayout layout3 = (LinearLayout) bindings[3];
						TextView textView5 = (TextView) bindings[5];
						TextView textView4 = (TextView) bindings[4];
						ColorPickerPanelView colorPanel2 = (ColorPickerPanelView) bindings[2];
						AppCompatSeekBar seekBar6 = (AppCompatSeekBar) bindings[6];
						LinearLayout layout11 = (LinearLayout) bindings[11];
						AppCompatSeekBar seekBar14 = (AppCompatSeekBar) bindings[14];
						TextView textView13 = (TextView) bindings[13];
						TextView textView12 = (TextView) bindings[12];
						IconShadowEditBottomLayoutBinding binding = new IconShadowEditBottomLayoutBinding(bindingComponent, view, 0);
						binding.mDirtyFlags = -1L;
						((LinearLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_shadow_edit_bottom_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONSHAPEEDITITEM: {
					if ("layout/icon_shape_edit_item_0".equals(tag)) {
						// Same single-view shape as the mask case: the AppCompatCheckBox is the
						// root itself, so its tag is the one cleared below.
						AppCompatCheckBox checkBox0 = (AppCompatCheckBox) BindingViews.mapBindings(bindingComponent, view, 1,
								null, null)[0];
						IconShapeEditItemBinding binding = new IconShapeEditItemBinding(bindingComponent, view, checkBox0);
						binding.mDirtyFlags = -1L;
						binding.checkBox.setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_shape_edit_item is invalid. Received: " + tag);
				}
				case  LAYOUT_ICONSTROKEEDITITEM: {
					if ("layout/icon_stroke_edit_item_0".equals(tag)) {
						Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 4, null,
								IconStrokeEditItemBinding.sViewsWithIds);
						ImageView imageView2 = (ImageView) bindings[2];
						ImageView imageView1 = (ImageView) bindings[1];
						TextView textView3 = (TextView) bindings[3];
						// Slot 2 is passed before slot 1. The two ImageViews share a type, so
						// swapping them would still compile but would bind the wrong views.
						IconStrokeEditItemBinding binding = new IconStrokeEditItemBinding(bindingComponent, view, imageView2, imageView1, textView3);
						binding.mDirtyFlags = -1L;
						((RelativeLayout) bindings[0]).setTag(null);
						binding.setRootTag(view);
						binding.invalidateAll();
						return binding;
					}
					throw new IllegalArgumentException("The tag for icon_stroke_edit_item is invalid. Received: " + tag);
				}
			}
		}
		// Null for layouts missing from the table, or for a mapped number with no switch case,
		// tells the caller this mapper does not build that layout.
		return null;
	}

	/**
	 * Handles layouts inflated as several root views. It returns null for a null or empty array
	 * and for unknown layouts. For a known layout it only insists that the first view carries a
	 * tag, then still returns null, because no case here builds a multi-root binding.
	 */
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
			int layoutId) {
		// Checked first, so the views[0] read below never indexes an empty array.
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	/**
	 * Maps a layout tag string back to its R.layout id through LayoutIdLookup. 0 stands for a null
	 * or unrecognised tag, matching the 0 that layoutIds gives for absent keys.
	 */
	@Override
	public final int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		// The lookup yields a boxed Integer, so a missing key gives null. That null is turned into
		// 0 here instead of being unboxed, which would throw NullPointerException.
		Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * Converts a numeric binding id to its property name through BrIdLookup, returning the
	 * lookup's result unchanged, including for ids the lookup does not hold.
	 */
	@Override
	public final String convertBrIdToString(int localId) {
		String tmpVal = BrIdLookup.brIds.get(localId);
		return tmpVal;
	}
}
