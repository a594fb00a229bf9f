package server;

// Stand-in for the shop's back end (its database): the in-memory state of the shop server stand-in,
// loaded from seed.json (path from system property shop.seed, default stubs/server/seed.json).

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Store {
	static class User { String phone, password, nickname, birthday; int sex; }
	static class Address { int id, regionId; String user, addressee, phoneNumber, address, cardId; boolean isDefault; }
	static class Region { int id, parent, surcharge; String name; }
	static class Carrier { int id; String name; double first, extra; }
	static class Category { int id, parent; String name; }
	static class Brand { int id; String name; }
	static class Product {
		int id, category, brand, stock, sales, shipFree;
		String code, name, origin;
		double salePrice, marketPrice, costPrice, weight, taxRate, disCount;
	}
	static class Item { int productId, count; String name, thumb; double price; }
	static class Order {
		int id, state, addressId, shippingMode;
		String user, created, paid, payNo, shipped;
		double freight, tax, amount;
		List<Item> items = new ArrayList<>();
		// 下单时的收货地址快照
		String addressee, phoneNumber, address;
		int regionId;
	}
	static class Section { String name, image; List<Integer> products = new ArrayList<>(); }
	static class Home { List<String> banners; List<Section> specific, general; Section user; }

	List<User> users = new ArrayList<>();
	List<Address> addresses = new ArrayList<>();
	List<Region> regions = new ArrayList<>();
	List<Carrier> carriers = new ArrayList<>();
	List<Category> categories = new ArrayList<>();
	List<Brand> brands = new ArrayList<>();
	List<Product> products = new ArrayList<>();
	List<Order> orders = new ArrayList<>();
	Home home;
	String taxRules;
	List<String> agreement;

	// 短信验证码 (phone -> code) 与图片验证码 (id -> text)
	transient Map<String, String> smsCodes = new HashMap<>();
	transient Map<String, String> captchas = new HashMap<>();
	transient Random random = new Random();

	static Store load() throws IOException {
		try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("shop.seed", "stubs/server/seed.json")),
				StandardCharsets.UTF_8)) {
			Store s = new Gson().fromJson(r, Store.class);
			for (Order o : s.orders) {
				s.fill(o, s.address(o.user, o.addressId));
			}
			return s;
		}
	}

	static String img(String name) {
		return "http://www.shop.example/images/" + name + ".png";
	}

	static String money(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	String code(int digits) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			b.append(random.nextInt(10));
		}
		return b.toString();
	}

	User user(String phone) {
		for (User u : users) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** key/accessToken (或 UserName/Password) 对应的用户；密码不符时为 null */
	User auth(String phone, String password) {
		User u = phone == null ? null : user(phone);
		return u != null && u.password.equals(password) ? u : null;
	}

	List<Address> addresses(String phone) {
		List<Address> list = new ArrayList<>();
		for (Address a : addresses) {
			if (a.user.equals(phone)) {
				list.add(a);
			}
		}
		return list;
	}

	Address address(String phone, int id) {
		for (Address a : addresses(phone)) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	Region region(int id) {
		for (Region r : regions) {
			if (r.id == id) {
				return r;
			}
		}
		return null;
	}

	/** 省 市 区 */
	String regionPath(int id) {
		String path = "";
		for (Region r = region(id); r != null; r = region(r.parent)) {
			path = path.isEmpty() ? r.name : r.name + " " + path;
		}
		return path;
	}

	Carrier carrier(int id) {
		for (Carrier c : carriers) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	/** 运费 = 首重 + 续重 x (克数向上取整的公斤数 - 1) + 省份附加费；无此地区时为 null */
	Double freight(Carrier c, int regionId, double weight) {
		Region r = region(regionId);
		if (r == null) {
			return null;
		}
		while (r.parent != 0) {
			r = region(r.parent);
		}
		return c.first + c.extra * Math.max(0, Math.ceil(weight / 1000) - 1) + r.surcharge;
	}

	Category category(int id) {
		for (Category c : categories) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	List<Category> children(int parent) {
		List<Category> list = new ArrayList<>();
		for (Category c : categories) {
			if (c.parent == parent) {
				list.add(c);
			}
		}
		return list;
	}

	Product product(int id) {
		for (Product p : products) {
			if (p.id == id) {
				return p;
			}
		}
		return null;
	}

	/** 分类 id 为 -1 时不限分类；一级分类包含其下的二级分类 */
	boolean inCategory(Product p, int categoryId) {
		Category c = category(p.category);
		return categoryId == -1 || p.category == categoryId || (c != null && c.parent == categoryId);
	}

	Order order(String phone, int id) {
		for (Order o : orders) {
			if (o.id == id && o.user.equals(phone)) {
				return o;
			}
		}
		return null;
	}

	/** 补全订单：商品快照、地址快照、税费与总额（税费算法与结算页相同） */
	void fill(Order o, Address a) {
		o.addressee = a.addressee;
		o.phoneNumber = a.phoneNumber;
		o.address = a.address;
		o.regionId = a.regionId;
		double sum = 0, tax = 0;
		for (Item i : o.items) {
			Product p = product(i.productId);
			i.name = p.name;
			i.thumb = img("p" + p.id + "a");
			i.price = p.salePrice;
			sum += i.price * i.count;
		}
		for (Item i : o.items) {
			double rate = product(i.productId).taxRate / 100;
			tax += i.price * i.count * rate + (sum > 0 ? i.price * i.count / sum * o.freight * rate : 0);
		}
		o.tax = Double.parseDouble(money(tax));
		o.amount = Double.parseDouble(money(sum + o.freight + o.tax));
	}

	int nextOrderId() {
		int id = 5000;
		for (Order o : orders) {
			id = Math.max(id, o.id);
		}
		return id + 1;
	}

	int nextAddressId() {
		int id = 0;
		for (Address a : addresses) {
			id = Math.max(id, a.id);
		}
		return id + 1;
	}
}
