package server;

// Stand-in for the shop server's account pages: login, registration, captcha, password reset,
// profile and shipping addresses.

import static server.ShopServer.obj;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import server.ShopServer.Call;
import server.ShopServer.Route;
import server.Store.Address;
import server.Store.User;

import javax.imageio.ImageIO;

class AccountApi {

	static void register(Map<String, Route> routes) {
		routes.put("/Photo/Login.aspx", AccountApi::login);
		routes.put("/Photo/AppUserRegister.aspx", AccountApi::userRegister);
		routes.put("/Photo/AppUserRegister2.aspx", AccountApi::shopRegister);
		routes.put("/Photo/Code.aspx", AccountApi::captcha);
		routes.put("/Photo/GetPassword.aspx", AccountApi::resetCode);
		routes.put("/Photo/updatePwd.aspx", AccountApi::updatePassword);
		routes.put("/Photo/getAccountBasicInfo.aspx", AccountApi::accountInfo);
		routes.put("/Photo/updataUserInfo.aspx", AccountApi::updateUser);
		routes.put("/Photo/updataAddressInfo.aspx", AccountApi::updateAddress);
		routes.put("/Photo/setDefaultAddress.aspx", AccountApi::setDefaultAddress);
	}

	static void login(Call c) {
		User u = c.store.auth(c.param("username"), c.param("password"));
		c.json(obj("verification", u != null ? "succeed" : "failed", "pid", u != null ? u.phone : ""));
	}

	/** flag=1: registered?  flag=0: SMS code.  No flag: create the account (reply read as a string). */
	static void userRegister(Call c) {
		String phone = c.param("mobileNum");
		User u = phone == null ? null : c.store.user(phone);
		if ("1".equals(c.param("flag"))) {
			c.json(obj("mobileNum", u != null ? "true" : "false"));
		} else if ("0".equals(c.param("flag"))) {
			c.json(obj("secturityCode", u == null && phone != null ? sms(c, phone) : null));
		} else {
			boolean ok = create(c);
			c.json(obj("result", ok ? "success" : "fail", "Result", ok ? 1 : 0));
		}
	}

	/** The reply is read as a number */
	static void shopRegister(Call c) {
		boolean ok = create(c);
		c.json(obj("result", ok ? 1 : 0, "Result", ok ? 1 : 0));
	}

	static boolean create(Call c) {
		String phone = c.param("mobileNum");
		String password = c.param("password");
		if (phone == null || phone.isEmpty() || c.store.user(phone) != null || password == null || password.isEmpty()) {
			return false;
		}
		User u = new User();
		u.phone = phone;
		u.password = password;
		String nickname = c.param("nickname");
		u.nickname = nickname == null || nickname.isEmpty() ? null : nickname;
		c.store.users.add(u);
		return true;
	}

	/**
	 * No SMS is sent here, unlike a real code service: the code is only kept in smsCodes, printed
	 * to standard output and returned, and both callers put it into their JSON reply as
	 * secturityCode.
	 */
	static String sms(Call c, String phone) {
		String code = c.store.code(6);
		c.store.smsCodes.put(phone, code);
		System.out.println("[shop] SMS code for " + phone + ": " + code);
		return code;
	}

	static void captcha(Call c) {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			text.append(chars.charAt(c.store.random.nextInt(chars.length())));
		}
		String id = Integer.toString(c.store.captchas.size() + 1);
		c.store.captchas.put(id, text.toString());
		c.json(obj("str", text.toString(), "path", Store.img("code" + id)));
	}

	/** The captcha's characters, dark on a light ground, as a PNG. */
	static byte[] captchaImage(String text) {
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xf0f0f0));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(new Color(0x202020));
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
		g.drawString(text, 8, 23);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static void resetCode(Call c) {
		String phone = c.param("mobileNum");
		c.json(obj("secturityCode", phone != null && c.store.user(phone) != null ? sms(c, phone) : null));
	}

	static void updatePassword(Call c) {
		User u = c.param("username") == null ? null : c.store.user(c.param("username"));
		String password = c.param("password");
		boolean ok = u != null && password != null && !password.isEmpty();
		if (ok) {
			u.password = password;
			c.store.smsCodes.remove(u.phone);
		}
		c.json(obj("Result", ok ? 1 : 0));
	}

	/** infoStyle=0 profile, infoStyle=1 addresses */
	static void accountInfo(Call c) {
		User u = c.store.auth(c.param("key"), c.param("accessToken"));
		if (u == null) {
			c.fail(401, "wrong key or accessToken");
		} else if ("1".equals(c.param("infoStyle"))) {
			List<Object> list = new ArrayList<>();
			for (Address a : c.store.addresses(u.phone)) {
				String card = Base64.getEncoder().encodeToString(a.cardId.getBytes(StandardCharsets.UTF_8));
				list.add(obj("addressId", a.id, "addressee", a.addressee, "regionId", a.regionId, "address", a.address,
						"phoneNumber", a.phoneNumber, "cardId", card, "isDefault", a.isDefault ? "True" : "False"));
			}
			c.json(obj("accountAddressInfo", list));
		} else {
			c.json(obj("accountBasicInfo", obj("userNickName", u.nickname, "userSex", u.sex,
					"userBirthday", u.birthday, "userName", u.phone)));
		}
	}

	/** Only the fields sent change */
	static void updateUser(Call c) {
		User u = c.store.auth(c.param("key"), c.param("accessToken"));
		int sex = c.intParam("sex", -1);
		if (u == null) {
			c.fail(401, "wrong key or accessToken");
		} else if (c.param("sex") != null && (sex < 0 || sex > 2)) {
			c.fail(400, "bad sex");
		} else if (c.param("birthday") != null && !c.param("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
			c.fail(400, "bad birthday");
		} else {
			if (c.param("nickname") != null) {
				u.nickname = c.param("nickname");
			}
			if (c.param("sex") != null) {
				u.sex = sex;
			}
			if (c.param("birthday") != null) {
				u.birthday = c.param("birthday");
			}
			c.json(obj("result", 1));
		}
	}

	/** Add, edit (updateId) or delete (deleteId) */
	static void updateAddress(Call c) {
		User u = c.store.auth(c.param("key"), c.param("accessToken"));
		if (u == null) {
			c.fail(401, "wrong key or accessToken");
			return;
		}
		List<Address> mine = c.store.addresses(u.phone);
		if (c.param("deleteId") != null) {
			Address a = c.store.address(u.phone, c.intParam("deleteId", 0));
			if (a == null) {
				c.fail(404, "no such address");
				return;
			}
			c.store.addresses.remove(a);
			mine.remove(a);
			if (a.isDefault && !mine.isEmpty()) {
				mine.get(0).isDefault = true;
			}
			c.json(obj("result", 1, "addressId", a.id));
			return;
		}
		Address a = c.param("updateId") != null ? c.store.address(u.phone, c.intParam("updateId", 0)) : new Address();
		if (a == null) {
			c.fail(404, "no such address");
			return;
		}
		if (c.store.region(c.intParam("regionId", 0)) == null) {
			c.fail(400, "no such region");
			return;
		}
		a.addressee = c.param("addressee");
		a.phoneNumber = c.param("phoneNumber");
		a.address = c.param("address");
		a.cardId = c.param("cardId") == null ? "" : c.param("cardId");
		a.regionId = c.intParam("regionId", 0);
		if (a.user == null) {
			a.id = c.store.nextAddressId();
			a.user = u.phone;
			a.isDefault = mine.isEmpty();
			c.store.addresses.add(a);
		}
		c.json(obj("result", 1, "addressId", a.id));
	}

	static void setDefaultAddress(Call c) {
		User u = c.store.auth(c.param("key"), c.param("accessToken"));
		Address a = u == null ? null : c.store.address(u.phone, c.intParam("addressId", 0));
		if (u == null) {
			c.fail(401, "wrong key or accessToken");
		} else if (a == null) {
			c.fail(404, "no such address");
		} else {
			for (Address other : c.store.addresses(u.phone)) {
				other.isDefault = other == a;
			}
			c.json(obj("result", 1));
		}
	}
}
