/*
 * Holds one account's profile in a single nested AccountBasicInfo: nickname, sex as an int,
 * birthday as text, user name and avatar.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 获取用户信息
 */
public class GetUserInfo implements Serializable {
	public AccountBasicInfo accountBasicInfo;

	public class AccountBasicInfo implements Serializable {
		public String userNickName;
		public int userSex;
		public String userBirthday;
		public String userName;
		public String userAvatar;
	}
}
