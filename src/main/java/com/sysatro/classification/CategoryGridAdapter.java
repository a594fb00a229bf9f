/*
 * Binds the default category response's productOneCategories to the right-hand grid. It reads the
 * pager's shared categoryList on each call, so the grid reflects that list as it stands, and it
 * loads each cell's icon through the pager's image loader.
 */
package com.sysatro.classification;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.R;
import com.sysatro.entity.ClassifiDefault;

class CategoryGridAdapter extends BaseAdapter
{
  final ClassificationPager pager;

  CategoryGridAdapter(ClassificationPager pager)
  {
    this.pager = pager;
  }

  @Override
  public int getCount()
  {
    return this.pager.categoryList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.pager.categoryList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CategoryGridHolder holder;
    // New cells are inflated once and keep their holder as the view tag; recycled cells reuse it,
    // so findViewById runs once per cell.
    if (convertView == null)
    {
      holder = new CategoryGridHolder(this);
      convertView = View.inflate(this.pager.activity, R.layout.classfi_gridview_item, null);
      holder.nameText = ((TextView)convertView.findViewById(R.id.right_title));
      holder.iconView = ((ImageView)convertView.findViewById(R.id.img_gridview));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CategoryGridHolder)convertView.getTag();
    }
    // Both new and recycled cells are rebound here, so a reused cell never shows the previous
    // item's name or icon.
    if (this.pager.categoryList != null)
    {
      ClassifiDefault.ProductOneCategories categories = this.pager.categoryList.get(position);
      holder.nameText.setText(categories.categoryOneName);
      // The icon is set from categoryOneIcon by the pager's shared loader, which reuses the same
      // loader for every cell.
      this.pager.imageLoader.display(holder.iconView, categories.categoryOneIcon);
    }
    return convertView;
  }
}
