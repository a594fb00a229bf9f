/*
 * Shows one product and lets the user add it to the cart, buy it or reserve it. onCreate opens a
 * CartDao, which onDestroy closes, and places an inflated detail list with a header into the
 * container. It then reads the "productId" extra; a non-empty id is posted to the product service,
 * and one shared click listener is registered on the buttons. showProductDetail parses the reply,
 * binds text, prices, discount and images when the code is 200, and records the stock. The stock
 * decides whether the reserve bar or the shopping bar is shown. buildCartItem turns the loaded
 * product into a one-unit NewShoppingCart, so it needs productDetailData to be loaded first.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.cart.CartDao;
import com.sysatro.entity.NewShoppingCart;
import com.sysatro.entity.ProductDetailData;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductDetailActivity extends Activity {


	@ViewInject(value = R.id.left_back)
	ImageView backButton;
	@ViewInject(value = R.id.shopping_car)
	ImageView cartButton;

	@ViewInject(value = R.id.country)
	TextView countryText;
	@ViewInject(value = R.id.product_id)
	TextView productIdText;
	@ViewInject(value = R.id.summary)
	TextView summaryText;
	@ViewInject(value = R.id.newprice)
	TextView newPriceText;
	@ViewInject(value = R.id.oldprice)
	TextView oldPriceText;
	@ViewInject(value = R.id.taxRate)
	TextView taxRateText;

	@ViewInject(value = R.id.ll_discount)
	LinearLayout discountLayout;
	@ViewInject(value = R.id.discount)
	TextView discountText;

	@ViewInject(value = R.id.text_tax)
	TextView taxLabel;
	@ViewInject(value = R.id.tax)
	TextView taxText;

	@ViewInject(value = R.id.ll_shopping)
	LinearLayout shoppingLayout;

	@ViewInject(value = R.id.btn_addcart)
	Button addCartButton;
	@ViewInject(value = R.id.btn_shop)
	Button shopButton;
	@ViewInject(value = R.id.ll_shopping1)
	LinearLayout reserveLayout;
	@ViewInject(value = R.id.btn_yuding)
	Button reserveButton;

	@ViewInject(value = R.id.vp_product_detail)
	ViewPager imagePager;
	@ViewInject(value = R.id.lv_detail)
	ListView detailListView;
	
	@ViewInject(value = R.id.fl_product_detail)
	FrameLayout detailContainer;	
	
	/**
	 * Holds one ImageView per product image; it is rebuilt on every bind, so earlier views are
	 * dropped.
	 */
	ArrayList<ImageView> productImageViews;

	CartDao cartDao;
	
	BitmapUtils bitmapUtils;

	boolean selected = false;

	/**
	 * -1 means no stock has been read yet. While it stays -1, neither bar is toggled, because the
	 * value is neither 0 nor positive.
	 */
	int stockQuantity = -1;
	String productId = "";
	String userId = "";
	ProductDetailData productDetailData;
	/**
	 * Stays null until buildCartItem runs.
	 */
	NewShoppingCart cartItem = null;
	boolean loggedIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details);
		SysApplication.getInstance().addActivity(this);

		ViewUtils.inject(this);

		cartDao = new CartDao(this);
		bitmapUtils = new BitmapUtils(this);
		initViews();
	}

	/**
	 * Both overrides only call super and save nothing extra. A recreated activity runs onCreate
	 * again and requests the product from the intent extra once more.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the CartDao opened in onCreate.
		cartDao.close();
	}

	private void initViews() {

		View listDetailView = View.inflate(this, R.layout.list_product_detail, null);
		
		// This layout is not yet attached, so inject(this) cannot reach its ids; this pass fills
		// the fields that live in it.
		ViewUtils.inject(this, listDetailView);
		View headerView = View.inflate(this, R.layout.detail_header, null);
		ViewUtils.inject(this, headerView); 
		
		detailListView.addHeaderView(headerView);
		
		detailListView.setVerticalScrollBarEnabled(true);
				
		// Clearing first leaves the container holding only the inflated detail list.
		detailContainer.removeAllViews();
		detailContainer.addView(listDetailView);
		
		initData();
	}

	private void initData() {

		loggedIn = PreferenceUtil.getBoolean(this, "ISLOGIN", false);
		// With a null or empty id, no request is sent and no click listeners are set.
		productId = this.getIntent().getExtras().getString("productId");

		if (productId != null && !productId.isEmpty()) {
			requestProductDetail(productId);

			backButton.setOnClickListener(clickListener);
			cartButton.setOnClickListener(clickListener);
			addCartButton.setOnClickListener(clickListener);
			shopButton.setOnClickListener(clickListener);
			reserveButton.setOnClickListener(clickListener);
		}
	}

	/**
	 * 创建购物车对象。
	 * */
	final void buildCartItem() {

		// Every product field is read from productDetailData, so this must run after a successful
		// load. ItemId is the current time in milliseconds, so separate calls get separate ids.
		// ProductId and the two float fields are parsed from strings and need numeric text. The
		// thumbnail is taken from image 0, so at least one image is required. Quantity is fixed at
		// 1, with SkuId and SelectedStatus at 0.
		cartItem = new NewShoppingCart();
		cartItem.ItemId = System.currentTimeMillis();
		cartItem.ItemType = 0;
		cartItem.ProductId = Integer.parseInt(productDetailData.data.productInfo.productId);
		cartItem.CategoryId = productDetailData.data.productInfo.productCode;
		cartItem.Name = productDetailData.data.productInfo.productName;
		cartItem.ThumbnailsUrl = productDetailData.data.productInfo.productImages.get(0).small;
		cartItem.SellPrice = productDetailData.data.productInfo.salePrice;
		cartItem.CostPrice = Float.parseFloat(productDetailData.data.productInfo.costPrice);
		cartItem.Quantity = 1;
		cartItem.DisCount = productDetailData.data.productInfo.disCount;
		cartItem.TaxRate = Float.parseFloat(productDetailData.data.productInfo.taxRate);
		cartItem.SkuId = 0;
		cartItem.Attributes = productDetailData.data.productInfo.isAttrubutes;
		cartItem.Weight = productDetailData.data.productInfo.weight;
		cartItem.IsShipFree = productDetailData.data.productInfo.isShipFree;
		cartItem.SelectedStatus = 0;
		cartItem.StockQuantity = productDetailData.data.productInfo.stock;

	}

	final void closePage() {
		this.finish();
	}

	final void goToCart() {
		// Opens MainActivity with "fragmentid" 2 in a new task, then finishes this page.
		Intent intent = new Intent(ProductDetailActivity.this, MainActivity.class);
		intent.putExtra("fragmentid", 2);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.finish();
	}

	private void requestProductDetail(String productId) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.a("productId", productId);
		// The request is asynchronous, and the callback is given this activity.
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://shop.example/Photo/ProductDetails_v2.4.0.aspx", params, new ProductDetailCallback(this));
	}

	/**
	 * A null result or a code other than 200 skips binding and leaves stockQuantity at its
	 * previous value.
	 */
	public void showProductDetail(String data) {
		Gson gson = new Gson();
		productDetailData = gson.fromJson(data, ProductDetailData.class);
		if (productDetailData != null && productDetailData.code == 200) {
			this.bindProductInfo();
			this.stockQuantity = productDetailData.data.productInfo.stock;
		} 
		// A stock of 0 shows the reserve bar and hides the shopping bar; a stock of 5 does the
		// opposite.
		if (stockQuantity == 0) {
			this.reserveLayout.setVisibility(View.VISIBLE);
			shoppingLayout.setVisibility(View.GONE);
		}

		if (stockQuantity > 0) {
			this.reserveLayout.setVisibility(View.GONE);
			shoppingLayout.setVisibility(View.VISIBLE);
		}
	}

	private void bindProductInfo() {

		// productInfo
		countryText.setText("产地：" + productDetailData.data.productInfo.productOriginal);
		productIdText.setText("商品编号" + productDetailData.data.productInfo.productCode);
		summaryText.setText(productDetailData.data.productInfo.productName);
		// The sale price is rounded half-up to two decimals and shown with a yuan sign, so 99.9
		// appears as ¥99.90.
		BigDecimal salePrice = new BigDecimal(productDetailData.data.productInfo.salePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
		newPriceText.setText("￥" + salePrice);

		BigDecimal oldPrice = new BigDecimal(productDetailData.data.productInfo.marketPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
		oldPriceText.setText("" + oldPrice);
		// setFlags replaces all existing paint flags with strike-through plus anti-aliasing, so
		// the market price appears crossed out.
		oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// The tax rate is shown as received, with a percent sign appended.
		taxRateText.setText(productDetailData.data.productInfo.taxRate + "%");

		// A discount of 1 or 0 hides the discount row with INVISIBLE, which keeps its space in the
		// layout; any other value is shown as text.
		if (productDetailData.data.productInfo.disCount == 1 || productDetailData.data.productInfo.disCount == 0) {
			discountLayout.setVisibility(View.INVISIBLE);
		} else {
			discountLayout.setVisibility(View.VISIBLE);
			discountText.setText(productDetailData.data.productInfo.disCount + "");
		}

		taxLabel.setOnClickListener(clickListener);

		productImageViews = new ArrayList<ImageView>();
		// A null image list leaves productImageViews empty, so the pager gets no pages.
		if (productDetailData.data.productInfo.productImages != null) {
			for (int i = 0; i < productDetailData.data.productInfo.productImages.size(); i++) {

				ImageView imageView = new ImageView(this);
				// BitmapUtils loads each small image URL into its own new ImageView.
				bitmapUtils.display(imageView, productDetailData.data.productInfo.productImages.get(i).small);

				productImageViews.add(imageView);
			}
		}

		this.setAdapters();
	}

	private void setAdapters() {
		// Both adapters are built from this activity after the image views exist, so this call
		// must stay after the loop.
		imagePager.setAdapter(new ProductImagePagerAdapter(this));
		detailListView.setAdapter(new ProductImageAdapter(this));
	}

	/**
	 * A single listener instance is created when the field is initialized. It serves every button
	 * and the tax label.
	 */
	View.OnClickListener clickListener = new ProductDetailClickListener(this);
}
