/*
 * List adapter that shows wallpaper categories as a thumbnail with a name, taken from two parallel
 * arrays set through its public fields.
 */
package app.theme3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;

public final class WallpaperCategoryAdapter extends BaseAdapter
{

	public Context mContext;
	// 每个Item的高度
	public int itemHeight;
	// 装缩略图的数组
	public int[] thumbnails;
	// 装缩略图名称的数组
	public String[] names;
	public LayoutInflater mInflater;

	@Override
	public final int getCount()
	{
		// With no thumbnail array the list is empty. The names array must have at least as many
		// entries as thumbnails.
		if(thumbnails != null)
		{
			return thumbnails.length;
		}
		return 0;
	}

	@Override
	public final Object getItem(int position)
	{
		return thumbnails[position];
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		// Only freshly inflated rows get itemHeight; a recycled row keeps the height it was given
		// when it was inflated.
		if(convertView == null)
		{
			view = mInflater.inflate(R.layout.wallpaper_category_view_item, parent, false);
			view.getLayoutParams().height = itemHeight;
		} else
		{
			view = convertView;
		}

		ImageView thumbnail = (ImageView)view.findViewById(R.id.wallpaper_category_pic);
		TextView nameText = (TextView)view.findViewById(R.id.wallpaper_category_name);

		// Glide loads the thumbnail from its drawable resource id, and the name is also stored as
		// the row's tag.
		Glide.with(mContext).load(thumbnails[position]).into(thumbnail);
		nameText.setText(names[position]);
		view.setTag(names[position]);

		return view;
	}

}
