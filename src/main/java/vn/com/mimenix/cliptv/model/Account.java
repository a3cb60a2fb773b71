/*
 * Account data that Gson maps from JSON and that is marked Serializable. Most fields keep their
 * JSON key names and sit behind plain get/set pairs, while a few use other accessor names, such as
 * getAccountId, getPhone and getExpiredTimeStamp. VIP and trial state are kept as raw flags, date
 * strings and ints, and nothing here checks them against one another or derives one from another.
 */
package vn.com.mimenix.cliptv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Account implements Serializable{

	private String brief;
	private String id;
	private String username;

	private String account_id;

	/**
	 * package is a Java keyword, so the field takes another name and the annotation binds it to
	 * the JSON key package.
	 */
	@SerializedName("package")
	private PaymentPackage currentPackage;
	private String fullname;
	private String address;
	private int gender;
	private String birthday;
	private String avatar;
	private boolean is_vip;
	private String vip_expired_date;
	private String vip_trial_expired_date;
	private int is_vip_trial;
	private int first_trial;

	/**
	 * Reads id, not account_id, and the two fields are independent. A null id gives "0", so this
	 * getter never returns null, but "0" cannot be told apart from a real id of 0.
	 */
	public String getAccountId() {
		return id != null ? id :"0";
	}

	/**
	 * Writes id, the field behind getAccountId; account_id keeps its own value.
	 */
	public void setAccountId(String accountId) {
		this.id = accountId;
	}

	public boolean is_vip() {
		return is_vip;
	}

	public void setIs_vip(boolean is_vip) {
		this.is_vip = is_vip;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public int getAvatar_version() {
		return avatar_version;
	}

	public void setAvatar_version(int avatar_version) {
		this.avatar_version = avatar_version;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public String getLastlogin_time() {
		return lastlogin_time;
	}

	public void setLastlogin_time(String lastlogin_time) {
		this.lastlogin_time = lastlogin_time;
	}

	public int getCover_version() {
		return cover_version;
	}

	public void setCover_version(int cover_version) {
		this.cover_version = cover_version;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	private String avatar_url;
	private int avatar_version;
	private String account_name;
	private int cover_version;
	private int status;
	private String created_time;
	private String lastlogin_time;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public PaymentPackage getCurrentPackage() {
		return currentPackage;
	}

	public void setCurrentPackage(PaymentPackage currentPackage) {
		this.currentPackage = currentPackage;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getVip_expired_date() {
		return vip_expired_date;
	}

	public void setVip_expired_date(String vip_expired_date) {
		this.vip_expired_date = vip_expired_date;
	}

	public String getVip_trial_expired_date() {
		return vip_trial_expired_date;
	}

	public void setVip_trial_expired_date(String vip_trial_expired_date) {
		this.vip_trial_expired_date = vip_trial_expired_date;
	}

	public int getIs_vip_trial() {
		return is_vip_trial;
	}

	public void setIs_vip_trial(int is_vip_trial) {
		this.is_vip_trial = is_vip_trial;
	}

	public int getFirst_trial() {
		return first_trial;
	}

	public void setFirst_trial(int first_trial) {
		this.first_trial = first_trial;
	}

	/**
	 * The phone accessors store in the mobile field, so the JSON key mobile, not phone, fills it.
	 */
	public String getPhone() {
		return mobile;
	}

	public void setPhone(String phone) {
		this.mobile = phone;
	}

	private String mobile;

	/**
	 * Kept apart from expired_time; setting one does not update the other.
	 */
	private long expired_timestamp;

	public long getExpiredTimeStamp() {
		return expired_timestamp;
	}

	public void setExpiredTimeStamp(long expiredTimeStamp) {
		this.expired_timestamp = expiredTimeStamp;
	}

	/**
	 * String.valueOf turns a null expired_time into the four-letter text "null", so this getter
	 * never returns null and callers cannot null-check it.
	 */
	public String getExpired_time() {
		return String.valueOf(expired_time);
	}

	public void setExpired_time(String expired_time) {
		this.expired_time = expired_time;
	}

	private String expired_time;

	/** The session tokens of the login, handed on to the account SDK. */
	private String access_token;
	private String refresh_token;

	/**
	 * No setters are declared, so the two tokens arrive through deserialization into these fields.
	 */
	public String getAccess_token() {
		return access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

}
