/*
 * Fills a grid from a list of ItemRecord entries, one cell per entry showing an image and a title.
 * getView inflates gridview_item only when no recycled view is passed in, caches the cell's
 * ImageView and TextView in an ImageGridViewHolder stored as the view's tag, and reads that holder
 * back on later calls. Images load through xUtils BitmapUtils, created once per adapter.
 */
package com.sysatro.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.R;
import com.sysatro.entity.ItemRecord;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter{

	private List<ItemRecord> items;
    private Activity context;
    BitmapUtils imageLoader;
	
	public ImageGridAdapter(Activity context,List<ItemRecord> items){
		this.context=context;
		this.items=items;
		imageLoader=new BitmapUtils(this.context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return items == null ? 0 : items.size() ;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageGridViewHolder holder=null;
		if(convertView==null){
			holder=new ImageGridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null, false);
			holder.image=(ImageView)convertView.findViewById(R.id.img_top);
			holder.title=(TextView)convertView.findViewById(R.id.btn_top);
			convertView.setTag(holder);
		}
		else{
			// Recycled cells already carry the holder that was set as their tag when they were
			// first inflated.
			holder=(ImageGridViewHolder)convertView.getTag();
		}
		if(items!=null){
			ItemRecord item=items.get(position);
			// The record's description field is what gets passed to the loader as the image
			// source.
			imageLoader.display(holder.image, item.description);
			holder.title.setText(item.title);
		}
		return convertView;
	}

}
