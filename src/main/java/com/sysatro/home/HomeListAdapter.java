/*
 * Fills a home-screen ListView of at most eight rows, each drawn with one of five layouts chosen
 * only by row position. getView first gets a view holder. It either inflates the layout for the
 * row's type and stores the looked-up child views in the row's tag, or reads that tag back from a
 * recycled row. It then binds data read from dataList at the row's own fixed index, under a key
 * that depends on the row. Section titles get the text after the first '|' colored, product images
 * are loaded by URL through BitmapUtils, and the two grid rows get their own item adapters built
 * from this adapter just after generalItems or userItems is set. Taps on product images all go to
 * one shared listener, and openProductDetail starts ProductDetailActivity for a product id.
 */
package com.sysatro.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysatro.ProductDetailActivity;
import com.sysatro.R;
import com.sysatro.entity.HomeJsonData.GeneralCategoryRecommend;
import com.sysatro.entity.HomeJsonData.SpecificCategoryRecommend;
import com.sysatro.entity.HomeJsonData.UserCategoryRecommend;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

/**
 * A BaseAdapter whose row count, layouts and data lookups are all tied to positions 0 to 7. Every
 * type getItemViewType returns for those positions lies in 0..4, below getViewTypeCount, which
 * ListView needs to recycle rows by type.
 */
public class HomeListAdapter extends BaseAdapter{
	/**
	 * Reassigned from the activity each time getView inflates a new row; it is null until the
	 * first row is built.
	 */
	LayoutInflater inflater;
	/**
	 * Created once in the constructor and shared by every row to load section and product images
	 * by URL.
	 */
	BitmapUtils imageLoader;
	/**
	 * One map per home section, indexed by row position. Each row reads only its own index and
	 * casts the value under its key ("people", "mask" or "recommended"), so a value of the wrong
	 * class fails with a ClassCastException.
	 */
	List<HashMap<String, Object>> dataList;

	// 最大ItemView种类
	final int typeMax = 5;
	// 特定栏目推荐
	final int typeSpecific = 0;
	// 产品栏(8个产品)
	final int typeProductStrip = 1;
	// 普通栏目推荐(Grid View)
	final int typeGeneralGrid = 2;
	// 普通栏目推荐(6个产品)
	final int typeGeneralStrip = 3;	 
	// 用户栏目推荐
	final int typeUserGrid	= 4;

	private LinearLayout footerLayout = null;
	/**
	 * Replaced with section 2's items each time the general grid row is bound, right before its
	 * GeneralItemAdapter is built from this adapter; null until that row is first bound.
	 */
	List<GeneralCategoryRecommend.Items> generalItems = null;
	/**
	 * Likewise for the user grid row at position 7: set from section 7 just before its
	 * UserItemAdapter is created.
	 */
	List<UserCategoryRecommend.Items> userItems = null;
	
	/**
	 * Context for inflating row layouts and for starting the product detail activity.
	 */
	Activity activity;
	
	public HomeListAdapter(Activity context, List<HashMap<String, Object>> dataList) {
		this.activity = context;
		// The caller's list is kept by reference, not copied, so changes to it show up after the
		// list view is told to refresh.
		this.dataList = dataList;
		imageLoader = new BitmapUtils(context);
	}

	/**
	 * Maps each of the eight fixed positions to a row type. Positions 1, 3, 5 and 6 share the
	 * eight-image strip layout, so ListView may hand a row recycled from one of them to another.
	 */
	@Override
	public int getItemViewType(int position) {
		// 用户栏目推荐类型
		if (position == 7) return typeUserGrid;
		// 普通栏目推荐类型(6个产品)
		if (position == 4) return typeGeneralStrip;
		// 特定栏目推荐类型
		if (position == 0) return typeSpecific;
		// 产品栏类型
		if (position == 1 || position == 3 || position == 5 || position == 6) 
			return typeProductStrip;
		// 普通栏目推荐类型(Grid View)
		if (position == 2) return typeGeneralGrid;
		// Positions past 7 have no type; getCount keeps the list's positions below 8, so the list
		// view never asks for this value.
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		// Five layouts, numbered 0 to 4 by the type constants above.
		return typeMax;
	}

	@Override
	public int getCount() {
		// Only positions 0..7 have a row type; sections past the eighth are not shown.
		return Math.min(dataList.size(), 8);
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole section map for the position; callers cast its values themselves.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position works as a stable id because each row is pinned to its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder that matches this row's type gets filled; the other four stay null for
		// this call.
		SpecificCategoryViewHolder holder1 = null;
		GeneralCategoryViewHolder holder2 = null;
		GridCategoryViewHolder holder3 = null;
		MixedCategoryViewHolder holder4 = null;
		TitleGridViewHolder holder5 = null;

		// The type decides both which layout is inflated and which class the recycled row's tag is
		// cast to.
		int type = getItemViewType(position);
		
		// A null convertView means no row of this type is free for reuse. The layout is inflated
		// with attachToRoot false so that ListView can add it itself, and its child views are
		// looked up once and kept in the tag.
		if (convertView == null) {
			// LayoutInflater.from uses the activity context, so inflated rows take on the
			// activity's theme.
			inflater = LayoutInflater.from(activity);
			switch (type){
			case typeSpecific:
				convertView = inflater.inflate(R.layout.home_list_item_1, parent, false);
				holder1 = new SpecificCategoryViewHolder(this);
				holder1.categoryIcon = (ImageView) convertView.findViewById(R.id.item1_imgs);
				holder1.categoryTitle = (TextView) convertView.findViewById(R.id.goodsdis);
				holder1.productImage1 = (ImageView) convertView.findViewById(R.id.item1_product1);
				holder1.productImage2 = (ImageView) convertView.findViewById(R.id.item1_product2);
				holder1.productImage3 = (ImageView) convertView.findViewById(R.id.item1_product3);
				holder1.productImage4 = (ImageView) convertView.findViewById(R.id.item1_product4);
				holder1.productImage5 = (ImageView) convertView.findViewById(R.id.item1_product5);
				convertView.setTag(holder1);
				break;
			case typeProductStrip:
				convertView = inflater.inflate(R.layout.home_list_item_2, parent, false);
				holder2 = new GeneralCategoryViewHolder(this);
				holder2.categoryIcon = (ImageView) convertView.findViewById(R.id.item2_img);
				holder2.categoryTitle = (TextView) convertView.findViewById(R.id.peoples);
				holder2.productImage1 = (ImageView) convertView.findViewById(R.id.item2_product1);
				holder2.productImage2 = (ImageView) convertView.findViewById(R.id.item2_product2);
				holder2.productImage3 = (ImageView) convertView.findViewById(R.id.item2_product3);
				holder2.productImage4 = (ImageView) convertView.findViewById(R.id.item2_product4);
				holder2.productImage5 = (ImageView) convertView.findViewById(R.id.item2_product5);
				holder2.productImage6 = (ImageView) convertView.findViewById(R.id.item2_product6);
				holder2.productImage7 = (ImageView) convertView.findViewById(R.id.item2_product7);
				holder2.productImage8 = (ImageView) convertView.findViewById(R.id.item2_product8);
				convertView.setTag(holder2);
				break;
			case typeGeneralGrid:
				convertView = inflater.inflate(R.layout.home_list_item_3, parent, false);
				holder3 = new GridCategoryViewHolder(this);
				holder3.categoryIcon = (ImageView) convertView.findViewById(R.id.item3_img);
				holder3.categoryTitle = (TextView) convertView.findViewById(R.id.mask);
				// The grid view is looked up once per inflated row and kept through reuse; only
				// its adapter changes at each bind.
				holder3.productGrid = (GridView) convertView.findViewById(R.id.home_gridview_1);
				convertView.setTag(holder3);
				break;
			case typeGeneralStrip:
				convertView = inflater.inflate(R.layout.home_list_item_4, parent, false);
				holder4 = new MixedCategoryViewHolder(this);
				holder4.categoryIcon = (ImageView) convertView.findViewById(R.id.item4_img);
				holder4.categoryTitle = (TextView) convertView.findViewById(R.id.hushou);
				holder4.productImage1 = (ImageView) convertView.findViewById(R.id.item4_product1);
				holder4.productImage2 = (ImageView) convertView.findViewById(R.id.item4_product2);
				holder4.productImage3 = (ImageView) convertView.findViewById(R.id.item4_product3);
				holder4.productImage4 = (ImageView) convertView.findViewById(R.id.item4_product4);
				holder4.productImage5 = (ImageView) convertView.findViewById(R.id.item4_product5);
				holder4.productImage6 = (ImageView) convertView.findViewById(R.id.item4_product6);
				convertView.setTag(holder4);
				break;
			case typeUserGrid:
				convertView = inflater.inflate(R.layout.home_list_item_5, parent, false);
				holder5 = new TitleGridViewHolder(this);
				// This layout has only a title and a grid, so its holder gets no image fields.
				holder5.title = (TextView) convertView.findViewById(R.id.body);
				holder5.productGrid = (GridView) convertView.findViewById(R.id.home_gridview_5);
				convertView.setTag(holder5);
				break;
			default:
				break;
			}
		} else {
			// A recycled row always comes from a position of the same type, so its tag holds the
			// holder class built for that type and the cast matches.
			switch (type) {
			case typeSpecific:
				holder1 = (SpecificCategoryViewHolder) convertView.getTag();
				break;
			case typeProductStrip:
				holder2 = (GeneralCategoryViewHolder) convertView.getTag();
				break;
			case typeGeneralGrid:
				holder3 = (GridCategoryViewHolder) convertView.getTag();
				break;
			case typeGeneralStrip:
				holder4 = (MixedCategoryViewHolder) convertView.getTag();
				break;
			case typeUserGrid:
				holder5 = (TitleGridViewHolder) convertView.getTag();
				break;
			}
		}
		
		// When the list is null, binding is skipped and the row keeps whatever its views last
		// showed.
		if (dataList != null) {
			// 页面顺序固定，按位置取数据
			switch (type) {
			// 为typeSpecific item加载数据
			case typeSpecific:
				// Index 0 equals the position here, since position 0 is the only one with this
				// type.
				HashMap<String, Object> map = dataList.get(0);
				// The value under "people" must be a SpecificCategoryRecommend whose section gives
				// both an image URL and a name.
				SpecificCategoryRecommend specificRec = (SpecificCategoryRecommend)map.get("people");
				// 设置导航栏图片
				imageLoader.display(holder1.categoryIcon, specificRec.getSection().getSectionImageUrl());
				// 设置导航栏标题
				String text1 = specificRec.getSection().getSectionName();
				// 取得'|'的下标
				int index1 = text1.indexOf("|");
				// '|'之后的文字着色
				SpannableString ss1 =new SpannableString(text1);
				// Colors from just past the first '|' to the end. For "Hot|Sale", index1 is 3 and
				// the span covers 4 to 8, which is "Sale". With no '|', index1 is -1, so the span
				// starts at 0 and the whole title is colored.
				ss1.setSpan(
						new ForegroundColorSpan(Color.parseColor("#bf5432")),
						index1 + 1, text1.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The product images below take items 0, 3, 1, 2 and 4 in that order, not 0 to 4.
				// The section needs at least five items, or get(4) throws
				// IndexOutOfBoundsException.
				holder1.categoryTitle.setText(ss1);
				// 加载产品图片1
				imageLoader.display(holder1.productImage1, specificRec.getItems().get(0).getProductImageUrl());
				// 加载产品图片2
				imageLoader.display(holder1.productImage2, specificRec.getItems().get(3).getProductImageUrl());
				// 加载产品图片3
				imageLoader.display(holder1.productImage3, specificRec.getItems().get(1).getProductImageUrl());
				// 加载产品图片4
				imageLoader.display(holder1.productImage4, specificRec.getItems().get(2).getProductImageUrl());
				// 加载产品图片5
				imageLoader.display(holder1.productImage5, specificRec.getItems().get(4).getProductImageUrl());
				
				// All five images share the adapter's single clickListener instance, the same
				// object used by the strip rows.
				holder1.productImage1.setOnClickListener(clickListener);
				holder1.productImage2.setOnClickListener(clickListener);
				holder1.productImage3.setOnClickListener(clickListener);
				holder1.productImage4.setOnClickListener(clickListener);
				holder1.productImage5.setOnClickListener(clickListener);
				
				break;
			case typeGeneralGrid:
				// 设置该item为一组grid view，故需创建Grid View的item adapter
				HashMap<String, Object> map2 = dataList.get(2);
				// Only position 2 has this type, so index 2 is read directly, and its section is
				// stored under "mask".
				GeneralCategoryRecommend generalRec2 = (GeneralCategoryRecommend)map2.get("mask");
				// Assigned before the grid adapter below is constructed with this adapter, so at
				// that moment the field holds section 2's items.
				generalItems = generalRec2.getItems();
				// 设置导航栏图片
				imageLoader.display(holder3.categoryIcon, generalRec2.getSection().getSectionImageUrl());
				// 设置导航栏标题
				String text = generalRec2.getSection().getSectionName();
				// 取得'|'的下标
				int index = text.indexOf("|");
				// '|'之后的文字着色
				SpannableString ss = new SpannableString(text);
				ss.setSpan(
						new ForegroundColorSpan(Color.parseColor("#bf5432")),
						index + 1, text.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// After the title is set, the grid gets a fresh GeneralItemAdapter on every bind.
				// This replaces any adapter left from an earlier bind of a reused row.
				holder3.categoryTitle.setText(ss);
				// 加载adapter
				holder3.productGrid.setAdapter(new GeneralItemAdapter(this));
				break;
			case typeGeneralStrip:
				// Position 4 is the only row of this type. Its section, also under "mask", needs
				// at least six items for get(0) through get(5) below.
				HashMap<String, Object> map4 = dataList.get(4);
				GeneralCategoryRecommend generalRec4 = (GeneralCategoryRecommend)map4.get("mask");
				// 设置导航栏图片
				imageLoader.display(holder4.categoryIcon, generalRec4.getSection().getSectionImageUrl());
				// 设置导航栏标题
				String text4 = generalRec4.getSection().getSectionName();
				// 取得'|'的下标
				int index4 = text4.indexOf("|");
				// '|'之后的文字着色
				SpannableString ss4 =new SpannableString(text4);
				ss4.setSpan(
						new ForegroundColorSpan(Color.parseColor("#bf5432")),
						index4 + 1, text4.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder4.categoryTitle.setText(ss4);
				// 加载产品图片1
				imageLoader.display(holder4.productImage1, generalRec4.getItems().get(0).getProductImageUrl());
				// 加载产品图片2
				imageLoader.display(holder4.productImage2, generalRec4.getItems().get(1).getProductImageUrl());
				// 加载产品图片3
				imageLoader.display(holder4.productImage3, generalRec4.getItems().get(2).getProductImageUrl());
				// 加载产品图片4
				imageLoader.display(holder4.productImage4, generalRec4.getItems().get(3).getProductImageUrl());
				// 加载产品图片5
				imageLoader.display(holder4.productImage5, generalRec4.getItems().get(4).getProductImageUrl());
				// 加载产品图片6
				imageLoader.display(holder4.productImage6, generalRec4.getItems().get(5).getProductImageUrl());

				// The six images share the one clickListener that every row uses.
				holder4.productImage1.setOnClickListener(clickListener);
				holder4.productImage2.setOnClickListener(clickListener);
				holder4.productImage3.setOnClickListener(clickListener);
				holder4.productImage4.setOnClickListener(clickListener);
				holder4.productImage5.setOnClickListener(clickListener);
				holder4.productImage6.setOnClickListener(clickListener);
				
				break;
			// Positions 1, 3, 5 and 6 use this layout. The if blocks below pick the data by
			// position, and exactly one of them runs for each of these positions.
			case typeProductStrip:
		    	// 位置1为特定栏目推荐，位置3、5、6为普通栏目推荐
		    	if(position == 1) {
		    		// Position 1 reads a SpecificCategoryRecommend under "people", unlike the
		    		// "mask" sections of the other strip rows. Its eight images need items 0 to 7.
		    		HashMap<String, Object> map1 = dataList.get(1);
					SpecificCategoryRecommend specificRec1 = (SpecificCategoryRecommend)map1.get("people");
					// 设置导航栏图片
					imageLoader.display(holder2.categoryIcon, specificRec1.getSection().getSectionImageUrl());
					// 设置导航栏标题
					String text2 = specificRec1.getSection().getSectionName();
					// 取得'|'的下标
					int index2 = text2.indexOf("|");
					// '|'之后的文字着色
					SpannableString ss2 =new SpannableString(text2);
					ss2.setSpan(
							new ForegroundColorSpan(Color.parseColor("#bf5432")),
							index2 + 1, text2.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder2.categoryTitle.setText(ss2);
					// 加载产品图片1
					imageLoader.display(holder2.productImage1, specificRec1.getItems().get(0).getProductImageUrl());
					// 加载产品图片2
					imageLoader.display(holder2.productImage2, specificRec1.getItems().get(1).getProductImageUrl());
					// 加载产品图片3
					imageLoader.display(holder2.productImage3, specificRec1.getItems().get(2).getProductImageUrl());
					// 加载产品图片4
					imageLoader.display(holder2.productImage4, specificRec1.getItems().get(3).getProductImageUrl());
					// 加载产品图片5
					imageLoader.display(holder2.productImage5, specificRec1.getItems().get(4).getProductImageUrl());
					// 加载产品图片6
					imageLoader.display(holder2.productImage6, specificRec1.getItems().get(5).getProductImageUrl());
					// 加载产品图片7
					imageLoader.display(holder2.productImage7, specificRec1.getItems().get(6).getProductImageUrl());
					// 加载产品图片8
					imageLoader.display(holder2.productImage8, specificRec1.getItems().get(7).getProductImageUrl());
		    	}
		    	// Positions 3, 5 and 6 bind the same way: a GeneralCategoryRecommend under "mask"
		    	// with at least eight items, and images 1 to 8 take items 0 to 7 in order.
		    	if(position == 3) {
					HashMap<String, Object> map3 = dataList.get(3);
					GeneralCategoryRecommend generalRec3 = (GeneralCategoryRecommend)map3.get("mask");
					// 设置导航栏图片
					imageLoader.display(holder2.categoryIcon, generalRec3.getSection().getSectionImageUrl());
					// 设置导航栏标题
					String text3 = generalRec3.getSection().getSectionName();
					// 取得'|'的下标
					int index3 = text3.indexOf("|");
					// '|'之后的文字着色
					SpannableString ss3 =new SpannableString(text3);
					ss3.setSpan(
							new ForegroundColorSpan(Color.parseColor("#bf5432")),
							index3 + 1, text3.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder2.categoryTitle.setText(ss3);	
					// 加载产品图片1
					imageLoader.display(holder2.productImage1, generalRec3.getItems().get(0).getProductImageUrl());
					// 加载产品图片2
					imageLoader.display(holder2.productImage2, generalRec3.getItems().get(1).getProductImageUrl());
					// 加载产品图片3
					imageLoader.display(holder2.productImage3, generalRec3.getItems().get(2).getProductImageUrl());
					// 加载产品图片4
					imageLoader.display(holder2.productImage4, generalRec3.getItems().get(3).getProductImageUrl());
					// 加载产品图片5
					imageLoader.display(holder2.productImage5, generalRec3.getItems().get(4).getProductImageUrl());
					// 加载产品图片6
					imageLoader.display(holder2.productImage6, generalRec3.getItems().get(5).getProductImageUrl());
					// 加载产品图片7
					imageLoader.display(holder2.productImage7, generalRec3.getItems().get(6).getProductImageUrl());
					// 加载产品图片8
					imageLoader.display(holder2.productImage8, generalRec3.getItems().get(7).getProductImageUrl());
		    	}
		    	// Same binding as position 3, read from index 5.
		    	if(position == 5) {
					HashMap<String, Object> map5 = dataList.get(5);
					GeneralCategoryRecommend generalRec5 = (GeneralCategoryRecommend)map5.get("mask");
					// 设置导航栏图片
					imageLoader.display(holder2.categoryIcon, generalRec5.getSection().getSectionImageUrl());
					// 设置导航栏标题
					String text5 = generalRec5.getSection().getSectionName();
					// 取得'|'的下标
					int index5 = text5.indexOf("|");
					// '|'之后的文字着色
					SpannableString ss5 = new SpannableString(text5);
					ss5.setSpan(
							new ForegroundColorSpan(Color.parseColor("#bf5432")),
							index5 + 1, text5.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder2.categoryTitle.setText(ss5);
					// 加载产品图片1
					imageLoader.display(holder2.productImage1, generalRec5.getItems().get(0).getProductImageUrl());
					// 加载产品图片2
					imageLoader.display(holder2.productImage2, generalRec5.getItems().get(1).getProductImageUrl());
					// 加载产品图片3
					imageLoader.display(holder2.productImage3, generalRec5.getItems().get(2).getProductImageUrl());
					// 加载产品图片4
					imageLoader.display(holder2.productImage4, generalRec5.getItems().get(3).getProductImageUrl());
					// 加载产品图片5
					imageLoader.display(holder2.productImage5, generalRec5.getItems().get(4).getProductImageUrl());
					// 加载产品图片6
					imageLoader.display(holder2.productImage6, generalRec5.getItems().get(5).getProductImageUrl());
					// 加载产品图片7
					imageLoader.display(holder2.productImage7, generalRec5.getItems().get(6).getProductImageUrl());
					// 加载产品图片8
					imageLoader.display(holder2.productImage8, generalRec5.getItems().get(7).getProductImageUrl());
				}
				// Same binding again, read from index 6.
				if(position == 6) {
					HashMap<String, Object> map6 = dataList.get(6);	
					GeneralCategoryRecommend generalRec6 = (GeneralCategoryRecommend)map6.get("mask");
					// 设置导航栏图片
					imageLoader.display(holder2.categoryIcon, generalRec6.getSection().getSectionImageUrl());
					// 设置导航栏标题
					String text6 = generalRec6.getSection().getSectionName();
					// 取得'|'的下标
					int index6 = text6.indexOf("|");
					// '|'之后的文字着色
					SpannableString ss6 = new SpannableString(text6);
					ss6.setSpan(
							new ForegroundColorSpan(Color.parseColor("#bf5432")),
							index6 + 1, text6.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder2.categoryTitle.setText(ss6);
					// 加载产品图片1
					imageLoader.display(holder2.productImage1, generalRec6.getItems().get(0).getProductImageUrl());
					// 加载产品图片2
					imageLoader.display(holder2.productImage2, generalRec6.getItems().get(1).getProductImageUrl());
					// 加载产品图片3
					imageLoader.display(holder2.productImage3, generalRec6.getItems().get(2).getProductImageUrl());
					// 加载产品图片4
					imageLoader.display(holder2.productImage4, generalRec6.getItems().get(3).getProductImageUrl());
					// 加载产品图片5
					imageLoader.display(holder2.productImage5, generalRec6.getItems().get(4).getProductImageUrl());
					// 加载产品图片6
					imageLoader.display(holder2.productImage6, generalRec6.getItems().get(5).getProductImageUrl());
					// 加载产品图片7
					imageLoader.display(holder2.productImage7, generalRec6.getItems().get(6).getProductImageUrl());
					// 加载产品图片8
					imageLoader.display(holder2.productImage8, generalRec6.getItems().get(7).getProductImageUrl());
				}
				
				// Listeners are set after whichever block ran, so each strip row's eight images
				// share the one clickListener whichever position the recycled view last showed.
				holder2.productImage1.setOnClickListener(clickListener);
				holder2.productImage2.setOnClickListener(clickListener);
				holder2.productImage3.setOnClickListener(clickListener);
				holder2.productImage4.setOnClickListener(clickListener);
				holder2.productImage5.setOnClickListener(clickListener);
				holder2.productImage6.setOnClickListener(clickListener);
				holder2.productImage7.setOnClickListener(clickListener);
				holder2.productImage8.setOnClickListener(clickListener);
				
				// Both lines of images carry this row's position, so a tap opens a product of its own row.
				((View) holder2.productImage1.getParent()).setTag(position);
				((View) holder2.productImage5.getParent()).setTag(position);
				break;
			case typeUserGrid:
				// 用户栏目推荐的TextView与GridView
				HashMap<String, Object> map7 = dataList.get(7);
				// Position 7 reads a UserCategoryRecommend stored under "recommended". This row
				// shows a colored title and a grid but no section image.
				UserCategoryRecommend userRec7 = (UserCategoryRecommend)map7.get("recommended");	
				// Set before the UserItemAdapter below is built from this adapter, so at that
				// moment the field holds section 7's items.
				userItems = userRec7.getItems();
				// 设置Text View
				String text7 = userRec7.getSection().getSectionName();
				// 取得'|'的下标
				int index7 = text7.indexOf("|");
				// '|'之后的文字着色
				SpannableString ss7 = new SpannableString(text7);
				ss7.setSpan(
						new ForegroundColorSpan(Color.parseColor("#bf5432")),
						index7 + 1, text7.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The same '|' rule as the other titles: the text after the first bar is colored,
				// or the whole title if there is no bar.
				holder5.title.setText(ss7);
				// 设置Grid View
				holder5.productGrid.setAdapter(new UserItemAdapter(this));	
				break;
			}
		}
		return convertView;
	}
	
	/**
	 * Created by a field initializer, which runs before the constructor body. The listener
	 * therefore receives this adapter before activity, dataList and imageLoader are assigned. This
	 * one instance serves every product image in every row.
	 */
	View.OnClickListener clickListener =  new CategoryClickListener(this);
	
	// 跳转到产品详情页
	final void openProductDetail(String productId) {
		// Targets ProductDetailActivity explicitly and passes the id under the "productId" extra;
		// that key must match what the detail screen reads.
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("productId", productId);
		// setFlags replaces any flags already on the intent, leaving FLAG_ACTIVITY_NEW_TASK as the
		// only one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the activity given to the constructor, which this adapter keeps for its
        // whole lifetime.
        activity.startActivity(intent);
	}
	
}
