package server;

// Stand-in for the shop server's order pages: shipping fee, order submission, the payment string
// (over https), order lists and detail, and the shopping history.

import static server.ShopServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ShopServer.Call;
import server.ShopServer.Route;
import server.Store.Address;
import server.Store.Carrier;
import server.Store.Item;
import server.Store.Order;
import server.Store.Product;
import server.Store.User;

class OrderApi {

	static final String[] STATUS = {"", "等待付款", "等待发货", "等待收货"};

	static void register(Map<String, Route> routes) {
		routes.put("/MobilePlatform/Ver_2_4_5/calculateShippingFee.aspx", OrderApi::shippingFee);
		routes.put("/Photo/SubmitOrder_v2.4.0.aspx", OrderApi::submit);
		routes.put("/Photo/SendRsaParameters.aspx", OrderApi::payParameters);
		routes.put("/Photo/OrdersInfo_v2.4.0.aspx", OrderApi::orders);
		routes.put("/Photo/OrderDetailsInfo_v2.4.0.aspx", OrderApi::orderDetail);
		routes.put("/Photo/getAccountShoppingHistoryInfo.aspx", OrderApi::history);
	}

	/** shippingId 5 圆通 / 1 EMS ("" = the first carrier), regionId, weight in grams */
	static void shippingFee(Call c) {
		String id = c.param("shippingId");
		Carrier carrier = id == null || id.isEmpty() ? c.store.carriers.get(0) : c.store.carrier(c.intParam("shippingId", 0));
		double weight;
		try {
			weight = Double.parseDouble(c.param("weight"));
		} catch (RuntimeException e) {
			weight = 0;
		}
		Double fee = carrier == null ? null : c.store.freight(carrier, c.intParam("regionId", 0), weight);
		if (fee == null) {
			c.json(obj("code", 400, "status", carrier == null ? "no such carrier" : "no such region"));
		} else {
			c.json(obj("code", 200, "status", "ok", "data", obj("shippingFee", fee)));
		}
	}

	/** A new unpaid order; lowers stock, raises sales */
	static void submit(Call c) {
		User u = c.store.auth(c.param("UserName"), c.param("Password"));
		Address a = u == null ? null : c.store.address(u.phone, c.intParam("ShippingAddressId", 0));
		String error = u == null ? "用户名或密码错误" : a == null ? "收货地址不存在"
				: c.store.carrier(c.intParam("ShippingModeId", 0)) == null ? "配送方式不存在" : null;
		boolean reserve = "1".equals(c.param("ReserveStatus"));
		Order o = new Order();
		try {
			for (JsonElement e : JsonParser.parseString(c.param("ShoppingCarts")).getAsJsonArray()) {
				Item i = new Item();
				i.productId = e.getAsJsonObject().get("ProductId").getAsInt();
				i.count = e.getAsJsonObject().get("Quantity").getAsInt();
				Product p = c.store.product(i.productId);
				if (error == null && (p == null || i.count <= 0)) {
					error = "商品不存在";
				} else if (error == null && !reserve && p.stock < i.count) {
					error = "库存不足";
				}
				o.items.add(i);
			}
			o.freight = Double.parseDouble(c.param("Freight"));
		} catch (RuntimeException e) {
			error = error != null ? error : "参数错误";
		}
		if (error == null && o.items.isEmpty()) {
			error = "购物车为空";
		}
		if (error != null) {
			c.json(obj("result", 0, "msg", error, "returnOrderId", 0));
			return;
		}
		o.id = c.store.nextOrderId();
		o.user = u.phone;
		o.state = 1;
		o.addressId = a.id;
		o.shippingMode = c.intParam("ShippingModeId", 0);
		o.created = Store.now();
		c.store.fill(o, a);
		for (Item i : o.items) {
			Product p = c.store.product(i.productId);
			p.stock = Math.max(0, p.stock - i.count);
			p.sales += i.count;
		}
		c.store.orders.add(o);
		c.json(obj("result", 1, "msg", "SUCCESS", "returnOrderId", o.id));
	}

	/** The order string for the payment SDK, for an unpaid order */
	static void payParameters(Call c) {
		Order o = null;
		for (Order each : c.store.orders) {
			o = each.id == c.intParam("order_Id", 0) ? each : o;
		}
		if (o == null || o.state != 1) {
			c.fail(404, "no unpaid order " + c.param("order_Id"));
			return;
		}
		String subject = o.items.get(0).name + (o.items.size() > 1 ? "等" + o.items.size() + "件商品" : "");
		c.text("text/plain; charset=utf-8", "out_trade_no=\"" + o.id + "\"&subject=\"" + subject + "\"&body=\"" + subject
				+ "\"&total_fee=\"" + Store.money(o.amount) + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
	}

	/** orderStyle 0 all, 1 unpaid, 2 awaiting shipment, 3 awaiting receipt; newest first; none: errorCode 404 */
	static void orders(Call c) {
		User u = c.store.auth(c.param("key"), c.param("accessToken"));
		if (u == null) {
			c.json(obj("errorCode", 401, "msg", "用户名或密码错误"));
			return;
		}
		int style = c.intParam("orderStyle", 0);
		List<Object> list = new ArrayList<>();
		for (int k = c.store.orders.size() - 1; k >= 0; k--) {
			Order o = c.store.orders.get(k);
			if (!o.user.equals(u.phone) || (style != 0 && o.state != style)) {
				continue;
			}
			List<Object> products = new ArrayList<>();
			for (int j = 0; j < o.items.size(); j++) {
				Item i = o.items.get(j);
				products.add(obj("productId", i.productId, "orderItemId", o.id * 100 + j + 1, "productName", i.name,
						"thumbnailUrl", i.thumb, "buyCount", i.count, "salePrice", Store.money(i.price), "attributes", ""));
			}
			List<Object> buttons = o.state == 1 ? List.of(obj("operationId", 1, "showlabel", "去支付"), obj("operationId", 2, "showlabel", "取消订单"))
					: List.of(o.state == 2 ? obj("operationId", 3, "showlabel", "提醒发货") : obj("operationId", 4, "showlabel", "确认收货"));
			list.add(obj("orderId", o.id, "statusName", STATUS[o.state], "payPrice", Store.money(o.amount), "shopName", "",
					"shopLogoUrl", Store.img("shop"), "operationButtons", buttons, "productsList", products));
		}
		c.json(obj("errorCode", list.isEmpty() ? 404 : 200, "msg", list.isEmpty() ? "目前没有订单" : "", "orderListCount", list.size(), "orderList", list));
	}

	static Map<String, Object> info(String name, String value) {
		return obj("itemName", name, "itemContnet", value);
	}

	/** relatedInfos in the order the detail screen reads them for each state */
	static void orderDetail(Call c) {
		User u = c.store.auth(c.param("key"), c.param("accessToken"));
		Order o = u == null ? null : c.store.order(u.phone, c.intParam("detailId", 0));
		if (o == null) {
			c.json(obj("errorCode", u == null ? 401 : 404, "msg", u == null ? "用户名或密码错误" : "订单不存在"));
			return;
		}
		Map<String, Object> no = info("订单编号", "" + o.id), created = info("下单时间", o.created);
		Map<String, Object> payNo = info("支付单号", o.payNo), paid = info("支付时间", o.paid);
		List<Object> related = o.state == 1 ? List.of(no, created) : o.state == 2 ? List.of(no, payNo, created, paid)
				: List.of(no, created, paid, payNo, info("发货时间", o.shipped));
		Map<String, Object> basic = obj("orderStyle", o.state, "customerName", o.addressee,
				"addressRegion", c.store.regionPath(o.regionId), "address", o.address, "mobileNumber", o.phoneNumber,
				"shippingFee", Store.money(o.freight), "totalRate", Store.money(o.tax), "amount", Store.money(o.amount),
				"totalDiscount", "0.00", "totalCoupon", "0.00", "latestMsg", STATUS[o.state], "latestTime", o.created,
				"isInvoice", 0, "isShipping", o.state == 3 ? 1 : 0);
		c.json(obj("errorCode", 200, "msg", "", "data", obj("basicInfo", basic, "relatedInfos", related)));
	}

	/** The products of the user's paid orders, newest first */
	static void history(Call c) {
		User u = c.store.auth(c.param("key"), c.param("accessToken"));
		if (u == null) {
			c.json(obj("errorCode", 401, "msg", "用户名或密码错误"));
			return;
		}
		List<Object> list = new ArrayList<>();
		for (int k = c.store.orders.size() - 1; k >= 0; k--) {
			Order o = c.store.orders.get(k);
			if (o.user.equals(u.phone) && o.state >= 2) {
				for (Item i : o.items) {
					list.add(obj("productId", i.productId, "productName", i.name, "productThumnailUrl", i.thumb, "buyDate", o.paid));
				}
			}
		}
		c.json(obj("errorCode", 200, "msg", "", "shoppingHistoryList", list));
	}
}
