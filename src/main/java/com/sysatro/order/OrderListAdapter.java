/*
 * Binds each AllOrderData.OrderList to an order_list_item row showing status, products, pay price
 * and up to two action buttons. getView reuses the OrderViewHolder tagged on a recycled row, or
 * else inflates the layout and caches every child view once. An order with more than one product
 * shows a horizontal strip of 70dp thumbnails; one with zero or one product shows the
 * single-product layout instead. Clicks are handed to OrderItemClickListener and
 * OrderButtonClickListener, which read context and orders from this adapter when clicked, so these
 * fields stay package-visible.
 */
package com.sysatro.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysatro.R;
import com.sysatro.entity.AllOrderData;
import com.sysatro.util.DensityUtils;
import com.lidroid.xutils.BitmapUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

	Context context;
	ArrayList<AllOrderData.OrderList> orders;
	/**
	 * Holds the order bound by the latest getView call; each call overwrites it, so it only
	 * reflects the most recently drawn row.
	 */
	AllOrderData.OrderList selectedOrder=null;
	BitmapUtils imageLoader=null;
	com.loopj.android.http.AsyncHttpClient client;
	com.google.gson.Gson gson;
	
	public OrderListAdapter(Context context,ArrayList<AllOrderData.OrderList> orders){
		this.context=context;
		this.orders=orders;

		imageLoader=new BitmapUtils(this.context);

		this.client=new com.loopj.android.http.AsyncHttpClient();

		gson=new com.google.gson.Gson();
	}
	
	@Override
	public int getCount() {
		// Needs a non-null orders list; a null list throws here.
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final OrderViewHolder holder;
		// New row: inflate once and look up every child; recycled rows carry this holder as their
		// tag.
		if(convertView==null){
			holder=new OrderViewHolder(this);
			convertView=View.inflate(context, R.layout.order_list_item, null);
			holder.orderType=(TextView)convertView.findViewById(R.id.order_type);//订单状态
			holder.productLayout=(RelativeLayout)convertView.findViewById(R.id.rl_product);//订单单一商品容器
			holder.productImage=(ImageView)convertView.findViewById(R.id.img_orderproduct);//单个产品的图片
			holder.productName=(TextView)convertView.findViewById(R.id.order_productName);//单个产品的名称
			holder.gallery=(HorizontalScrollView)convertView.findViewById(R.id.gallery);//多个产品的容器
			holder.productsContainer=(LinearLayout)convertView.findViewById(R.id.ll_horizontal);//多个组成的产品容器
			holder.totalPrice=(TextView)convertView.findViewById(R.id.text_sumoney);//总价格
			holder.productCount=(TextView)convertView.findViewById(R.id.countProdcut);//产品总数量
			holder.deleteButton=(TextView)convertView.findViewById(R.id.deleteorder);//删除订单
			holder.payButton=(TextView)convertView.findViewById(R.id.gopay);//去支付
			holder.buttonsLayout=(RelativeLayout)convertView.findViewById(R.id.rl_btns);//按钮区域

			convertView.setTag(holder);
		}
		else{
			holder=(OrderViewHolder)convertView.getTag();
		}

		// Goes through getItem, so position must lie within orders.
		selectedOrder=(AllOrderData.OrderList)getItem(position);//当前订单
		holder.orderType.setText(selectedOrder.statusName);//处理订单状态
		int productCount=0;//产品的数量

		// Strip and single-product layout are toggled on every bind because a recycled row may
		// last have shown the other one.
		if(selectedOrder.productsList.size() > 1){//多个产品时
			holder.gallery.setVisibility(View.VISIBLE);
			holder.productLayout.setVisibility(View.GONE);

			// A recycled row still holds the previous order's thumbnails, so the strip is emptied
			// before this order's images are added.
			holder.productsContainer.removeAllViews();

			for (int j = 0; j < selectedOrder.productsList.size(); j++) {
				// The piece count sums every product's buyCount, e.g. buyCounts 2 and 3 show 5件.
				productCount+=selectedOrder.productsList.get(j).buyCount;
				ImageView productImage=new ImageView(context);
				imageLoader.display(productImage, selectedOrder.productsList.get(j).thumbnailUrl);
				holder.productsContainer.addView(productImage);
				//设置图片的大小
				LinearLayout.LayoutParams para=new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 70), DensityUtils.dip2px(context, 70));
				// Only images after the first get the 2dp gap, so three thumbnails span 3×70 + 2×2
				// = 214dp.
				if(j>0){
					para.leftMargin= DensityUtils.dip2px(context, 2);//图片与图片间间隔2dp
				}
				productImage.setLayoutParams(para);
			}

			// A new listener on each bind replaces one left on a recycled row, so a tap opens the
			// order now shown at this position.
			holder.productsContainer.setOnClickListener(new OrderItemClickListener(OrderListAdapter.this, position));
		}else{//一个产品时
			holder.gallery.setVisibility(View.GONE);
			holder.productLayout.setVisibility(View.VISIBLE);

			// An empty list leaves the count at 0 and skips setting the name and image.
			if(selectedOrder.productsList!=null && selectedOrder.productsList.size()>0){
				productCount=selectedOrder.productsList.get(0).buyCount;//处理当前页面的产品数量
				holder.productName.setText(selectedOrder.productsList.get(0).productName);
				imageLoader.display(holder.productImage, selectedOrder.productsList.get(0).thumbnailUrl);//获取产品图片
			}
		}

		// The pay price is rounded half up to two decimals, so 8 shows as ￥8.00 and 12.5 as
		// ￥12.50.
		BigDecimal payPrice = new BigDecimal(selectedOrder.payPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
		holder.totalPrice.setText("￥"+payPrice);//处理总价格
		// Uses the count from whichever branch ran above.
		holder.productCount.setText(productCount+"件");//处理产品的数量

		//处理按钮
		if(selectedOrder.statusName.equals("等待付款"))
			holder.buttonsLayout.setVisibility(View.VISIBLE);
		else if(selectedOrder.statusName.equals("等待发货"))
			holder.buttonsLayout.setVisibility(View.GONE);
		else if(selectedOrder.statusName.equals("等待收货"))
			holder.buttonsLayout.setVisibility(View.GONE);

		// The first button's label goes on payButton and the second on deleteButton; with no
		// buttons both are hidden.
		if(selectedOrder.operationButtons.size()>1){//两个按钮时
			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setText(selectedOrder.operationButtons.get(0).showlabel);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setText(selectedOrder.operationButtons.get(1).showlabel);
			// Only payButton gets a listener, and it always opens the pay screen for this order
			// whatever its label reads.
			holder.payButton.setOnClickListener(new OrderButtonClickListener(OrderListAdapter.this, position));

		}
		else if(selectedOrder.operationButtons.size()==1){//一个按钮时
			// Hiding deleteButton keeps a recycled row's second button from staying visible.
			holder.payButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.payButton.setText(selectedOrder.operationButtons.get(0).showlabel);
			holder.payButton.setOnClickListener(new OrderButtonClickListener(OrderListAdapter.this, position));
		}
		else{//没有按钮时
			// With no operation buttons neither view is shown, though the buttons area itself is
			// set only by the status checks above.
			holder.payButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		}
	
		return convertView;
	}
}
