/*
 * Holds the name and icon views of one default-category grid cell, kept as the view's tag.
 */
package com.sysatro.classification;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryGridHolder
{
  ImageView iconView;
  TextView nameText;
  final CategoryGridAdapter adapter;

  CategoryGridHolder(CategoryGridAdapter adapter)
  {
    this.adapter = adapter;
  }
}
