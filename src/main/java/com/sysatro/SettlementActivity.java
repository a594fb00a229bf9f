/*
 * Runs the checkout screen: it loads the user's shipping address, asks the server for a shipping
 * fee based on cart weight, computes tax and totals from the shared CartData.items list, and posts
 * the order. The work is a chain of network calls. initListenersAndData starts requestAddressInfo,
 * whose handler fills the address fields and calls requestShippingFee, whose handler fills tax,
 * freight and total. submitOrder reuses the fields that chain leaves behind. The summed fields
 * must be zeroed before each reload, as onRestart and the courier confirm button do.
 */
package com.sysatro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysatro.application.SysApplication;
import com.sysatro.cart.CartDao;
import com.sysatro.data.CartData;
import com.sysatro.demo.PayDemoActivity;
import com.sysatro.entity.FreightData;
import com.sysatro.entity.ShoppingCartsData;
import com.sysatro.entity.SubmitResultData;
import com.sysatro.entity.UserAddressData;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettlementActivity extends Activity implements OnClickListener{
	
	HttpUtils httpUtils;
	BitmapUtils loader;
	UserAddressData addressData;
	private CartDao cartDatabase;
	@ViewInject(value=R.id.sett_leftBack)
	ImageView backButton;
	@ViewInject(value=R.id.fl_sett)
	FrameLayout settlementContainer;
	@ViewInject(value=R.id.moneySum)
	TextView totalMoneyView;
	@ViewInject(value=R.id.comitOrder)
	Button submitButton;
	@ViewInject(value=R.id.settlement_list)
	ListView settlementList;
	@ViewInject(value=R.id.adress_username1)
	TextView addressNameView;
	@ViewInject(value=R.id.adress_iph1)
	TextView addressPhoneView;
	@ViewInject(value=R.id.adress_details1)
	TextView addressDetailView;
	@ViewInject(value=R.id.productNum)
	TextView productNumView;
	@ViewInject(value=R.id.distribution)
	TextView distributionView;
	@ViewInject(value=R.id.productmoneysum)
	TextView productMoneyView;
	@ViewInject(value=R.id.tax)
	TextView taxView;
	@ViewInject(value=R.id.freight)
	TextView freightView;
	@ViewInject(value=R.id.writeAddress)
	TextView writeAddressView;
	@ViewInject(value=R.id.iknow)
	TextView iknowView;
	
	/****** 运费方式选择 ********/
	@ViewInject(value=R.id.vdistribution)
	LinearLayout distributionLayout;
	@ViewInject(value=R.id.img_cls)
	ImageView closeImage;
	@ViewInject(value=R.id.text_yuantong)
	TextView yuantongView;
	@ViewInject(value=R.id.text_ems)
	TextView emsView;
	@ViewInject(value=R.id.btn_queding)
	Button confirmButton;
	
	@ViewInject(value=R.id.ll_address)
	LinearLayout addressLayout;
	
	View listLayout;
	View headerView;
	View footerView;
	View dialogView;
	AlertDialog dialog=null;
	/**
	 * Goods subtotal from the SUMMONEY extra; it is the divisor when freight is spread over items,
	 * so it is kept at 0.01 or above.
	 */
	double sumMoney=0.0D;
	int count=0;
	/**
	 * Both are set from the chosen address; checkAndSubmit needs cardId non-empty and regionId
	 * non-zero before an order is sent.
	 */
	String cardId="";
	int regionId=0;
	
	/**
	 * freightFee is overwritten by each fee reply, but the tax totals, weight and quantity below
	 * are built with += and never reset inside the handlers, so every reload must zero them first
	 * or the figures double.
	 */
	double freightFee = 0.00;
	double weightedTax = 0.00;
	double productTax = 0.00;
	int totalWeight = 0;
	int totalQuantity = 0;
	/**
	 * Sent with the order as ShippingAddressId.
	 */
	int addressId = 0;
	String[] ids=null;
	
	/**
	 * Copied from the ReserveStatus extra and passed unchanged into the order request.
	 */
	int reserveStatus=0;
	/**
	 * 0 sends shipping mode id 5 and 1 sends id 1; tapping an option sets it, but the visible
	 * courier label changes only on confirm.
	 */
	int shippingMode=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlement);
		// Binds only the annotated views found in the activity layout; views inside the list,
		// header and footer layouts are bound by the three inject calls below.
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);
		
		listLayout = View.inflate(SettlementActivity.this, R.layout.settlement_list, null);
		headerView = View.inflate(SettlementActivity.this, R.layout.settlement_header, null);
		footerView = View.inflate(SettlementActivity.this, R.layout.settlement_footer, null);
		ViewUtils.inject(this,listLayout);
		ViewUtils.inject(this,headerView);
		ViewUtils.inject(this,footerView);
		
		// Header and footer are added here, before either response handler sets an adapter.
		settlementList.addHeaderView(headerView);
		settlementList.addFooterView(footerView);
		settlementContainer.removeAllViews();
		settlementContainer.addView(listLayout);
		loader = new BitmapUtils(this);
		httpUtils = new HttpUtils();
		initListenersAndData();
	}
	
	
	


	@Override
	protected void onRestart() {
		super.onRestart();		
		// freightFee is not zeroed because the fee reply overwrites it; the summed fields must
		// start at zero before the chain runs again.
		weightedTax = 0.00;
		productTax = 0.00;
		totalWeight = 0;
		totalQuantity = 0;
		
		initListenersAndData();
	}

	/**
	 * Re-registering the listeners replaces the earlier ones and rereads the extras, so calling
	 * this again restarts the address-then-freight chain with fresh intent values.
	 */
	private void initListenersAndData() {
		cartDatabase = new CartDao(SettlementActivity.this);
		backButton.setOnClickListener(SettlementActivity.this);
		submitButton.setOnClickListener(SettlementActivity.this);
		distributionView.setOnClickListener(SettlementActivity.this);
		
		closeImage.setOnClickListener(SettlementActivity.this);
		emsView.setOnClickListener(SettlementActivity.this);
		yuantongView.setOnClickListener(SettlementActivity.this);
		confirmButton.setOnClickListener(SettlementActivity.this);
		addressLayout.setOnClickListener(SettlementActivity.this);
		
		// SUMMONEY must hold a numeric string; parseDouble throws on a missing or non-numeric
		// value.
		sumMoney = Double.parseDouble(getIntent().getStringExtra("SUMMONEY"));
		Log.i("summoney", ""+sumMoney);
		// Example: a subtotal of 0 or 0.005 becomes 0.01, so the division by sumMoney in
		// handleFreightResponse stays finite.
		if(sumMoney<=0.01){
			sumMoney=0.01D;
		}
		// COUNT is used only for the provisional item count; the fee reply replaces it with the
		// summed quantities.
		count=getIntent().getIntExtra("COUNT", 0);
		reserveStatus=getIntent().getIntExtra("ReserveStatus", 0);
		requestAddressInfo();
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// CartData.items is a static list shared with other screens, so leaving checkout empties
		// it for all of them.
		CartData.items.clear();
	}




	/**
	 * Sends the courier id, the address regionId and the total cart weight; SettlementLoadCallback
	 * receives the reply.
	 */
	private void requestShippingFee() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();		
		String shippingId = "";
		// Turns the confirmed label back into the server id: one label gives "5", the other "1",
		// and any other text sends an empty id.
		if (distributionView.getText().toString().equals("圆通快递")) {
			shippingId = "5";
		} else if (distributionView.getText().toString().equals("EMS快递")) {
			shippingId = "1";
		}
		params.put("shippingId", shippingId);
		params.put("regionId", regionId + "");
		

		for (int i = 0; i < CartData.items.size(); i++) {
			// Ship-free lines have Weight set to 0 on the shared item itself, so they stay
			// weightless on later reloads and in the submitted Weight.
			if (CartData.items.get(i).IsShipFree == 1) {
				CartData.items.get(i).Weight = 0;
			}
			// Example: lines of weight 300 x 2 and 500 x 1 add 1100 to whatever totalWeight
			// already holds.
			totalWeight += CartData.items.get(i).Weight * CartData.items.get(i).Quantity;
		}
		

		params.put("weight", totalWeight + "");
		client.post(
				"http://www.shop.example/MobilePlatform/Ver_2_4_5/calculateShippingFee.aspx",
				params, new SettlementLoadCallback(SettlementActivity.this));
	}



	/**
	 * Parses the fee reply. Only code 200 with a non-empty cart changes anything; otherwise the
	 * provisional figures from handleAddressResponse stay on screen.
	 */
	final void handleFreightResponse(String result) {
		Gson gson = new Gson();
		FreightData freightData = gson.fromJson(result, FreightData.class);
		if (freightData.code == 200) {
			freightFee = freightData.data.shippingFee;
			if (CartData.items.size() > 0) {
				// new BigDecimal(double) starts from the exact binary value and is then rounded
				// half up to two places for display.
				BigDecimal readyCount = new BigDecimal(sumMoney).setScale(2,BigDecimal.ROUND_HALF_UP);
				productMoneyView.setText("￥"+readyCount);
				for (int i = 0; i < CartData.items.size(); i++) {
					totalQuantity += CartData.items.get(i).Quantity;
					// 运费按商品金额占比分摊后计税
					weightedTax += CartData.items.get(i).SellPrice
							* CartData.items.get(i).Quantity / sumMoney
							* freightFee * (CartData.items.get(i).TaxRate / 100.0F);
					// Example: SellPrice 50, Quantity 2, TaxRate 10, sumMoney 100 and freight 10
					// give a weighted share of 2*50/100*10*0.10 = 1.00, and this line adds
					// 2*50*0.10 = 10.00.
					productTax += CartData.items.get(i).Quantity
							* (CartData.items.get(i).SellPrice * (CartData.items.get(i).TaxRate / 100.0F));
				}
				// A zero tax sum keeps the "+￥0.00" set earlier; a positive sum under 0.01 shows a
				// fixed text; anything else shows the rounded value.
				if (weightedTax + productTax != 0.00) {
					if (weightedTax + productTax < 0.01) {
						taxView.setText("+￥0.0");
					} else {
						BigDecimal readyTax = new BigDecimal(weightedTax
								+ productTax).setScale(2,
								BigDecimal.ROUND_HALF_UP);
						taxView.setText("+￥" + readyTax);
					}
				}
				if (freightFee != 0) {
					BigDecimal readyFreight = new BigDecimal(freightFee).setScale(2,
							BigDecimal.ROUND_HALF_UP);
					freightView.setText("+￥" + readyFreight);
				}
				// With the example above, the shown total is 100 + 1 + 10 + 10 = 121.00.
				if (sumMoney + weightedTax + productTax + freightFee != 0.00) {
					BigDecimal readyTotal = new BigDecimal(sumMoney + weightedTax
							+ productTax + freightFee).setScale(2,
							BigDecimal.ROUND_HALF_UP);
					totalMoneyView.setText(""+readyTotal);
				}
				productNumView.setText("总共" + totalQuantity + "件商品");
				// A new adapter over the same shared list replaces the provisional one.
				settlementList.setAdapter(new SettlementCartAdapter(SettlementActivity.this, this,CartData.items));
			}
		}
	}
	
	/**
	 * Reads freightFee, the tax totals and totalWeight as they stand at the moment of the tap.
	 * These are the values the address and fee handlers left behind.
	 */
	private void submitOrder() {
		AsyncHttpClient client = new AsyncHttpClient();
		Gson gson = new Gson();

		float orderCost = 0.00f;
		List<ShoppingCartsData> carts = new ArrayList<ShoppingCartsData>();
		if (CartData.items.size() > 0) {
			for (int i = 0; i < CartData.items.size(); i++) {
				ShoppingCartsData data = new ShoppingCartsData();
				data.ProductId = CartData.items.get(i).ProductId;
				data.Quantity = CartData.items.get(i).Quantity;
				// Every line is sent with SkuId -1; orderCost sums CostPrice times Quantity in a
				// float.
				data.SkuId = -1;
				carts.add(data);
				orderCost += CartData.items.get(i).CostPrice
						* CartData.items.get(i).Quantity;
			}
		}

		RequestParams params = new RequestParams();
		params.put("UserName", PreferenceUtil.getString(SettlementActivity.this, "USER_NAME", ""));
		params.put("Password", PreferenceUtil.getString(SettlementActivity.this, "PASSWORD", ""));
		params.put("ShoppingCarts", gson.toJson(carts));
		// shippingMode 1 sends id 1 and any other value sends 5. After confirm, these match the
		// ids requestShippingFee derives from the label.
		if (shippingMode == 1) {
			params.put("ShippingModeId", "1");
		} else {
			params.put("ShippingModeId", "5");
		}
		params.put("ShippingAddressId", addressId + "");
		params.put("Freight", ""
				+ new BigDecimal(freightFee).setScale(2,
						BigDecimal.ROUND_HALF_UP));
		params.put("IsFreeShipping", "0");
		params.put("Weight", totalWeight + "");
		params.put("PaymentTypeId", "9");
		// OrderTotal, Amount and ProductTotal all carry the same figure: subtotal plus freight
		// plus both taxes, rounded to two places. TotalRate carries the two taxes alone.
		params.put("OrderTotal",
				""
						+ new BigDecimal(sumMoney + freightFee + weightedTax
								+ productTax).setScale(2,
								BigDecimal.ROUND_HALF_UP));
		params.put("OrderCostPrice", ""
				+ new BigDecimal(orderCost).setScale(2,
						BigDecimal.ROUND_HALF_UP));
		params.put("Amount", ""
				+ new BigDecimal(sumMoney + freightFee + weightedTax
						+ productTax).setScale(2, BigDecimal.ROUND_HALF_UP));
		params.put("ProductTotal",
				""
						+ new BigDecimal(sumMoney + freightFee + weightedTax
								+ productTax).setScale(2,
								BigDecimal.ROUND_HALF_UP));
		params.put("TotalRate", ""
				+ new BigDecimal(weightedTax + productTax).setScale(2,
						BigDecimal.ROUND_HALF_UP));
		params.put("DiscountAdjusted", "0");
		params.put("ReserveStatus", reserveStatus);
		client.post("https://www.shop.example/Photo/SubmitOrder_v2.4.0.aspx",
				params, new SettlementSubmitCallback(SettlementActivity.this));
	}

	/**
	 * When msg is "SUCCESS", the returned order id goes to the payment screen, each cart line is
	 * deleted from the local store for the current user, then the shared list is cleared and the
	 * screen closes. Any other msg only shows a failure toast.
	 */
	final void handleSubmitResult(String result) {
		Gson gson = new Gson();
		SubmitResultData submitResultData = gson.fromJson(result, SubmitResultData.class);
		if (submitResultData.msg.equals("SUCCESS")) {
			int orderNo=submitResultData.returnOrderId;
			Intent intent=new Intent(this,PayDemoActivity.class);
			intent.putExtra("ORDERNO", orderNo);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// This loop walks CartData.items, so it must run before the clear below.
			for (int i = 0; i < CartData.items.size(); i++) {
				cartDatabase.removeCart(PreferenceUtil.getString(
						SettlementActivity.this, "USER_NAME", ""),
						CartData.items.get(i).ProductId);
			}
			CartData.items.clear();
			finish();
		} else {
			Toast.makeText(SettlementActivity.this, "订单提交失败",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**获取配送地址信息*/
	private void requestAddressInfo() {
		// This is the first link of the reload chain; the reply comes through
		// ShippingAddressCallback, and handleAddressResponse then starts the fee request.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("key", PreferenceUtil.getString(SettlementActivity.this, "USER_NAME",""));
		params.put("accessToken", PreferenceUtil.getString(SettlementActivity.this, "PASSWORD", ""));
		params.put("infoStyle", "1");
		client.post("https://www.shop.example/Photo/getAccountBasicInfo.aspx",params, new ShippingAddressCallback(this));
	}
	/**处理配送地址响应*/
	final void handleAddressResponse(String result ) {
		Gson gson = new Gson();
		 addressData = gson.fromJson(result,UserAddressData.class);
		// With no saved addresses no fee request is made and the user is sent to the address
		// manager; returning here runs onRestart, which starts the chain again.
		if (addressData.accountAddressInfo.size() > 0) {
			// The first entry flagged isDefault wins; if none is flagged, entry 0 is used.
			int index = -1;
			for (int i = 0; i < addressData.accountAddressInfo.size(); i++) {
				if (addressData.accountAddressInfo.get(i).isDefault){
					index = i;
					break;
				}
			}
			if (index == -1) {
				cardId=addressData.accountAddressInfo.get(0).cardId;
				addressNameView.setText(addressData.accountAddressInfo.get(0).addressee);
				addressPhoneView.setText(addressData.accountAddressInfo.get(0).phoneNumber);
				addressDetailView.setText(addressData.accountAddressInfo.get(0).address);																				
				regionId = addressData.accountAddressInfo.get(0).regionId;
				addressId = addressData.accountAddressInfo.get(0).addressId;
			} else {
				cardId=addressData.accountAddressInfo.get(index).cardId;
				regionId = addressData.accountAddressInfo.get(index).regionId;
				addressNameView.setText(addressData.accountAddressInfo.get(index).addressee);
				addressPhoneView.setText(addressData.accountAddressInfo.get(index).phoneNumber);
				addressDetailView.setText(addressData.accountAddressInfo.get(index).address);
				addressId = addressData.accountAddressInfo.get(index).addressId;
			}
			// Provisional figures from the intent extras, with zero tax and freight, shown until
			// the fee reply replaces them.
			if (CartData.items.size() > 0) {
				productNumView.setText("总共" + count + "件商品");
				productMoneyView.setText("￥"+sumMoney);
				taxView.setText("+￥0.00");
				freightView.setText("+￥0.00");
				totalMoneyView.setText(""+sumMoney);
				settlementList.setAdapter(new SettlementCartAdapter(SettlementActivity.this, this,CartData.items));
			}
			// Called after regionId is assigned, because the fee request sends it.
			requestShippingFee();
		} else {
			Toast.makeText(SettlementActivity.this, "您还没有填写收货地址，赶紧添加吧", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent(SettlementActivity.this, AdressManagerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}



	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sett_leftBack:
			finish();
			break;
		case R.id.comitOrder:
			checkAndSubmit();
			break;
		case R.id.img_cls:
			distributionLayout.setVisibility(View.GONE);
			break;
		case R.id.text_yuantong:
			// Tapping an option only restyles the two choices and records shippingMode; nothing is
			// recalculated until confirm.
			emsView.setBackgroundResource(R.drawable.shape_boder9);
			yuantongView.setBackgroundResource(R.drawable.shape_boder10);
			emsView.setTextColor(Color.parseColor("#000000"));
			yuantongView.setTextColor(Color.parseColor("#7fb546"));
			shippingMode=0;
			break;
		case R.id.text_ems:
			emsView.setBackgroundResource(R.drawable.shape_boder10);
			yuantongView.setBackgroundResource(R.drawable.shape_boder9);
			emsView.setTextColor(Color.parseColor("#7fb546"));
			yuantongView.setTextColor(Color.parseColor("#000000"));
			shippingMode=1;
			break;
		// Confirm writes the label that requestShippingFee reads, zeroes the summed fields and
		// reruns the address and freight chain, so the totals reflect the new courier.
		case R.id.btn_queding:
			 distributionLayout.setVisibility(View.GONE);
			if(shippingMode==0){
				distributionView.setText("圆通快递");
			}else{
				distributionView.setText("EMS快递");
			}
			weightedTax = 0.00;
			productTax = 0.00;
			totalWeight = 0;
			totalQuantity = 0;
			initListenersAndData();
			break;
		// writeAddressView and iknowView are bound only to the dialog view that checkAndSubmit
		// inflates, so these two cases arise only after showAddressDialog has set dialog.
		case R.id.writeAddress:
			Intent intent=new Intent(SettlementActivity.this,AdressManagerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			dialog.dismiss();
			break;
		case R.id.iknow:
			dialog.dismiss();
			break;
		case R.id.distribution:
			distributionLayout.setVisibility(View.VISIBLE);
			break;
			
		case R.id.ll_address:
			Intent itnt=new Intent(SettlementActivity.this,AdressManagerActivity.class);
			itnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(itnt);
			break;
		}
	}

	
	/**
	 * An empty cardId means no address was loaded and opens the prompt dialog; an address with
	 * regionId 0 only gets a toast.
	 */
	private void checkAndSubmit() {
		if(cardId!=null && !cardId.equals("") ){
			if(regionId!=0){
				submitOrder();
			}else{
				Toast.makeText(SettlementActivity.this,"请选择地址", Toast.LENGTH_SHORT).show();
			}
			
		}else{
			// A fresh dialog view is inflated and injected on each attempt, which rebinds
			// writeAddressView and iknowView to it before their listeners are set.
			dialogView = View.inflate(SettlementActivity.this, R.layout.dialogview, null);
			ViewUtils.inject(this,dialogView);
			writeAddressView.setOnClickListener(this);
			iknowView.setOnClickListener(this);
			showAddressDialog();
		}
	}




	private void showAddressDialog() {
		dialog=new AlertDialog.Builder(this).create();
		dialog.setView(dialogView,0,0,0,0);
		// Touching outside does not close the dialog; its two buttons call dismiss through
		// onClick.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}



}
