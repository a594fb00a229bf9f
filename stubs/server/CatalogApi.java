package server;

// Stand-in for the shop server's catalogue pages: categories, product lists and search, product
// detail, the home feed, the agreement page and the product images (solid-colour PNGs).

import static server.ShopServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import server.ShopServer.Call;
import server.ShopServer.Route;
import server.Store.Brand;
import server.Store.Category;
import server.Store.Product;
import server.Store.Section;

class CatalogApi {

	static void register(Map<String, Route> routes) {
		routes.put("/Photo/getProductCategory.aspx", CatalogApi::categories);
		routes.put("/Photo/SearchProductCatelogy_v2.4.0.aspx", CatalogApi::productList);
		routes.put("/Photo/ProductDetails_v2.4.0.aspx", CatalogApi::productDetail);
		routes.put("/Photo/getHomeInfo.aspx", CatalogApi::home);
		routes.put("/Photo/SearchProductKeyword.aspx", CatalogApi::keywordSearch);
		routes.put("/Photo/GetAgreement.aspx", CatalogApi::agreement);
	}

	/** category=default gives the top level and the first one's sub-categories; else that id's. */
	static void categories(Call c) {
		List<Category> tops = c.store.children(0);
		boolean dflt = "default".equals(c.param("category"));
		int parent = dflt ? (tops.isEmpty() ? 0 : tops.get(0).id) : c.intParam("category", -1);
		List<Object> subs = new ArrayList<>();
		for (Category s : parent == 0 ? new ArrayList<Category>() : c.store.children(parent)) {
			subs.add(obj("categoryOneId", "" + s.id, "categoryOneName", s.name, "categoryOneIcon", Store.img("c" + s.id)));
		}
		if (!dflt) {
			c.json(obj("productOneCategories", subs));
			return;
		}
		List<Object> top = new ArrayList<>();
		for (Category t : tops) {
			top.add(obj("categoryId", "" + t.id, "categoryName", t.name));
		}
		c.json(obj("productCategories", top, "productOneCategories", subs));
	}

	/** By categoryId (with filter groups and sort list), or by the JSON search (category, brand, sort). */
	static void productList(Call c) {
		int category = c.intParam("categoryId", -1), brand = 0, sort = 1, direction = 1;
		String search = c.param("search");
		if (search != null) {
			JsonObject s = JsonParser.parseString(search).getAsJsonObject();
			category = s.has("CateogryId") ? s.get("CateogryId").getAsInt() : -1;
			sort = s.has("SortTypeId") ? s.get("SortTypeId").getAsInt() : 1;
			direction = s.has("Direction") ? s.get("Direction").getAsInt() : 1;
			if (s.has("FilterTypeList")) {
				for (JsonElement f : s.getAsJsonArray("FilterTypeList")) {
					if (f.getAsJsonObject().get("FilterTypeId").getAsInt() == 1) {
						brand = f.getAsJsonObject().get("ItemId").getAsInt();
					}
				}
			}
		}
		List<Product> found = new ArrayList<>();
		for (Product p : c.store.products) {
			if (c.store.inCategory(p, category) && (brand == 0 || p.brand == brand)) {
				found.add(p);
			}
		}
		// 1 综合 (编号), 2 销量 (高到低), 3 价格 (低到高)；Direction 非 1 时倒序
		Comparator<Product> order = sort == 2 ? Comparator.comparingInt((Product p) -> -p.sales)
				: sort == 3 ? Comparator.comparingDouble((Product p) -> p.salePrice) : Comparator.comparingInt((Product p) -> p.id);
		found.sort(direction == 1 ? order : order.reversed());
		List<Object> goods = new ArrayList<>();
		for (Product p : found) {
			goods.add(obj("productId", "" + p.id, "productName", p.name, "thumbnailUrl", Store.img("p" + p.id + "a"),
					"salePrice", p.salePrice, "marketPrice", p.marketPrice, "discount", Store.money(p.salePrice / p.marketPrice * 10),
					"isStock", p.stock > 0 ? 1 : 0, "isFreeShipping", p.shipFree, "isActivity", "0"));
		}
		Map<String, Object> data = obj("pageNo", "1", "pageSize", "" + goods.size(), "totalSize", "" + goods.size(), "goodList", goods);
		if (search == null) {
			List<Object> values = new ArrayList<>();
			for (Brand b : c.store.brands) {
				values.add(obj("ItemId", "" + b.id, "ItemValue", b.name, "IconUrl", Store.img("b" + b.id)));
			}
			data.put("filterList", List.of(obj("Title", "品牌", "IsMulti", "0", "SortId", "1", "Values", values)));
			data.put("sortList", List.of(obj("SortId", "1", "Title", "综合", "IconUrl", Store.img("sort1")),
					obj("SortId", "2", "Title", "销量", "IconUrl", Store.img("sort2")),
					obj("SortId", "3", "Title", "价格", "IconUrl", Store.img("sort3"))));
		}
		c.json(obj("code", "200", "msg", "", "data", data));
	}

	static void productDetail(Call c) {
		Product p = c.store.product(c.intParam("productId", 0));
		if (p == null) {
			c.json(obj("code", 404, "msg", "商品不存在"));
			return;
		}
		Map<String, Object> info = obj("productId", "" + p.id, "productName", p.name, "productCode", p.code,
				"categoryId", "" + p.category, "weight", p.weight, "productOriginal", p.origin,
				"salePrice", p.salePrice, "marketPrice", p.marketPrice, "costPrice", Store.money(p.costPrice),
				"disCount", p.disCount, "taxRules", c.store.taxRules, "taxRate", "" + p.taxRate, "stock", p.stock,
				"isCoupon", "0", "isAttrubutes", "", "isShipFree", p.shipFree,
				"productImages", List.of(obj("small", Store.img("p" + p.id + "a")), obj("small", Store.img("p" + p.id + "b"))),
				"imageDetails", List.of(obj("small", Store.img("p" + p.id + "d1")), obj("small", Store.img("p" + p.id + "d2"))));
		c.json(obj("code", 200, "msg", "", "data", obj("productInfo", info, "attributes", List.of(), "coupons", List.of())));
	}

	static Map<String, Object> section(Section s, List<Integer> ids) {
		List<Object> items = new ArrayList<>();
		for (int id : ids) {
			items.add(obj("productId", "" + id, "productImageUrl", Store.img("p" + id + "a")));
		}
		return obj("section", obj("sectionName", s.name, "sectionImageUrl", Store.img(s.image)), "items", items);
	}

	/** Home feed: banners, the seeded sections, best sellers for the user section, sub-categories as the grid. */
	static void home(Call c) {
		Store st = c.store;
		List<Object> banners = new ArrayList<>(), specific = new ArrayList<>(), general = new ArrayList<>(), grid = new ArrayList<>();
		for (String b : st.home.banners) {
			banners.add(Store.img(b));
		}
		for (Section s : st.home.specific) {
			specific.add(section(s, s.products));
		}
		for (Section s : st.home.general) {
			general.add(section(s, s.products));
		}
		List<Product> best = new ArrayList<>(st.products);
		best.sort(Comparator.comparingInt((Product p) -> -p.sales));
		List<Integer> bestIds = new ArrayList<>();
		for (Product p : best) {
			bestIds.add(p.id);
		}
		for (Category t : st.children(0)) {
			for (Category s : st.children(t.id)) {
				int n = 0;
				for (Product p : st.products) {
					n += p.category == s.id ? 1 : 0;
				}
				grid.add(obj("title", s.name, "description", Store.img("c" + s.id), "quantity", n));
			}
		}
		c.json(obj("errorCode", 200, "bannerList", banners, "specificCategoryRecommend", specific,
				"generalCategoryRecommend", general, "userCategoryRecommend", section(st.home.user, bestIds),
				"itemList", obj("items", grid)));
	}

	/** Keyword search: products whose name contains the keyword. */
	static void keywordSearch(Call c) {
		String keyword = c.param("keyword") == null ? "" : c.param("keyword").trim();
		List<Object> list = new ArrayList<>();
		for (Product p : c.store.products) {
			if (p.name.contains(keyword)) {
				list.add(obj("productName", p.name, "productId", p.id, "thumbnailUrl", Store.img("p" + p.id + "a"),
						"salePrice", p.salePrice, "marketPrice", p.marketPrice,
						"discount", Double.parseDouble(Store.money(p.salePrice / p.marketPrice * 10)),
						"isStock", p.stock > 0 ? 1 : 0, "isFreeShipping", p.shipFree, "isActivity", "0"));
			}
		}
		c.json(obj("errorCode", 200, "data", obj("brandList", List.of(), "productList", list), "msg", ""));
	}

	static void agreement(Call c) {
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(c.store.agreement.get(0)).append("</title></head><body><h3>").append(c.store.agreement.get(0)).append("</h3>");
		for (String para : c.store.agreement.subList(1, c.store.agreement.size())) {
			html.append("<p>").append(para).append("</p>");
		}
		c.text("text/html; charset=utf-8", html.append("</body></html>").toString());
	}

	/** Any /images/<name>.png is a 16x16 PNG in a colour taken from the name; a captcha's image shows its text. */
	static void image(Call c) {
		c.type = "image/png";
		String name = c.path.substring("/images/".length()).replace(".png", "");
		String captcha = name.startsWith("code") ? c.store.captchas.get(name.substring(4)) : null;
		c.body = captcha != null ? AccountApi.captchaImage(captcha) : png(16, 16, c.path.hashCode());
	}

	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < h; y++) {
					z.write(0);
					for (int x = 0; x < w; x++) {
						z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(ihdr);
			hd.writeInt(w);
			hd.writeInt(h);
			hd.write(new byte[] {8, 2, 0, 0, 0});
			chunk(d, "IHDR", ihdr.toByteArray());
			chunk(d, "IDAT", raw.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		d.writeInt(data.length);
		d.writeBytes(type);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
