/*
 * Holds the name and icon views of one per-category grid cell, kept as the view's tag.
 */
package com.sysatro.classification;

import android.widget.ImageView;
import android.widget.TextView;

class SubCategoryGridHolder
{
  ImageView iconView;
  TextView nameText;
  final SubCategoryGridAdapter adapter;

  SubCategoryGridHolder(SubCategoryGridAdapter adapter)
  {
    this.adapter = adapter;
  }
}
