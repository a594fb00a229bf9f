/*
 * Holds the child views of one order row so OrderListAdapter.getView looks them up once per
 * inflated row and then reuses them through the view's tag. It covers both product layouts and the
 * button area; which of them is visible is set again on every bind.
 */
package com.sysatro.order;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder
{
	public TextView orderType;//订单状态
	public RelativeLayout productLayout;//订单单一商品容器
	public ImageView productImage;//单个产品的图片
	public TextView productName;//单个产品的名称
	public HorizontalScrollView gallery;//多个产品的容器
	public LinearLayout productsContainer;//多个组成的产品容器
	public TextView totalPrice;//总价格
	public TextView productCount;//产品总数量
	public TextView deleteButton;//删除订单
	public TextView payButton;//去支付
	RelativeLayout buttonsLayout;//按钮区域
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final OrderListAdapter orderListAdapter;

	OrderViewHolder(OrderListAdapter orderlistadapter){
        orderListAdapter = orderlistadapter;
    }
}
