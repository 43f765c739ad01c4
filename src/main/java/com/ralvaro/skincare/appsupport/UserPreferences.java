/*
 * Keeps the signed-in user's profile, login state, third-party binding data and saved search
 * keywords in the app's default SharedPreferences, with every key name taken from a string
 * resource. It is one process-wide instance, and init must run first: until then the context,
 * preferences and editor are null, so most other methods throw NullPointerException. Every writer
 * goes through one shared editor and commits at once, so each change is saved before the call
 * returns. Getters read straight from the preferences and fall back to a fixed default for each
 * key. logout clears the uid locally and then hands a server request to the task executor, whose
 * result may clear the rest of the stored profile.
 */
package com.ralvaro.skincare.appsupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UpdateUserWithAliasRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.login.qq.TencentManager;
import com.ralvaro.skincare.login.weibo.WeiboManager;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.Set;

public class UserPreferences {
	/**
	 * Created on the first getInstance call; it holds no context until init runs.
	 */
	private static UserPreferences instance;
	private Context appContext = null;
	private SharedPreferences prefs = null;
	/**
	 * One editor shared by every writer; each writer commits its own changes, so no edit stays
	 * pending between calls.
	 */
	private SharedPreferences.Editor editor = null;
	/**
	 * Read once in init; it is 0 if the package lookup failed or init has not run.
	 */
	private int versionCode;
	
	public static UserPreferences getInstance() {
		if (instance == null)
			instance = new UserPreferences();
		
		return instance;
	}
	
	/**
	 * 获取当前所有的关键词
	 */
	public synchronized Set<String> getKeywords () {
		// A missing key gives an empty set. The keywords are kept as one string, a keyword a line,
		// because a stored string set comes back as a HashSet and loses their order.
		Set<String> result = new LinkedHashSet<String>();
		// Splitting an empty string gives one empty element, which the isEmpty check drops; a
		// keyword that itself contains a newline comes back as several keywords.
		for (String keyword : prefs.getString(appContext.getString(R.string.pref_keywords), "").split("\n")) {
			if (!keyword.isEmpty()) {
				result.add(keyword);
			}
		}
		return result;
	}
	
	/**
	 * 添加一个关键词
	 */
	public synchronized void addKeyword (String keyword) {
		// Adding a keyword that is already present leaves the list unchanged.
		Set<String> tmpResult = getKeywords();
		tmpResult.add(keyword);
		// Rewrites the whole list with the new keyword last, so stored a and b plus c are written
		// back as a, b, c joined by newlines.
		editor.putString(appContext.getString(R.string.pref_keywords), TextUtils.join("\n", tmpResult));
		editor.commit();
	}
	
	/**
	 * Stores an empty string rather than removing the key; getKeywords reads both cases as an
	 * empty set.
	 */
	public synchronized void clearKeywords () {
		editor.putString(appContext.getString(R.string.pref_keywords), "");
		editor.commit();
	}
	
	/**
	 * Must be called before any other method. The first call needs a non-null context, because a
	 * null one keeps the earlier appContext and on the first call there is none.
	 */
	public void init(Context context) {
		if (context != null) {
			// Keeps the application context rather than the caller's, because this instance lasts
			// for the whole process.
			appContext = context.getApplicationContext();
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		editor = prefs.edit();
		PackageManager pm = appContext.getPackageManager();
		try {
			PackageInfo packInfo = pm.getPackageInfo(appContext.getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (Exception e) {
			// A failed lookup leaves version code 0, which getVersionCode then reports.
			versionCode = 0;
		}
	}
	
	/**
	 * Logged in means a non-zero uid; logout removes the uid, so this turns false right away.
	 */
	public boolean isLoggedIn() {
		return (getUid() != 0L);
	}

	public void setSessionKey(String sessionKey) {
		 editor.putString(appContext.getString(R.string.pref_session_key),
				 sessionKey).commit();
	}
	
	public void setUsername(String username) {
		editor.putString(appContext.getString(R.string.pref_username), username);
		editor.commit();
	}

	public String getUsername() {
		return prefs.getString(appContext.getString(R.string.pref_username), "");
	}

	public void setLoginNum(int loginNum) {
		editor.putInt(appContext.getString(R.string.pref_login_num), loginNum);
		editor.commit();
	}
	
	public void setSinaId(String sinaId) {
		editor.putString(appContext.getString(R.string.pref_sina_id), sinaId);
		editor.commit();
	}
	public void setUserLv(int userLv) {
		editor.putInt(appContext.getString(R.string.pref_user_lv), userLv);
		editor.commit();
	}
	public void setUserExp(int userExp) {
		editor.putInt(appContext.getString(R.string.pref_user_exp), userExp);
		editor.commit();
	}
	
	/*设置用户的积分数
	 */
	public void setUserCredit(int userCredit) {
		editor.putInt(appContext.getString(R.string.pref_user_credit), userCredit);
		editor.commit();
	}
	public int getUserCredit() {
		return prefs.getInt(appContext.getString(R.string.pref_user_credit), 0);
	}
	
	/*设置用户签到的时间
	 */
	public void saveSignUpDate() {
		// Uses the device's default time zone. The result is eight digits, year then month then
		// day, so saved dates sort correctly as strings.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        Date datetime = new Date(System.currentTimeMillis());
        String formatDate = format.format(datetime);
        editor.putString(appContext.getString(R.string.pref_sign_up_date), formatDate);
        editor.commit();
	}
	/*获取用户签到时间
	 * 
	 * @return String 用户签到日期
	 */
	public String getSignUpDate() {
		// Returns an empty string when no sign-in date has been saved, or after clearUserInfo has
		// removed it.
		return prefs.getString(appContext.getString(R.string.pref_sign_up_date), "");
	}
	
	public long getUid() {
		// 0 means no user, and isLoggedIn relies on this default.
		return prefs.getLong(appContext.getString(R.string.pref_uid), 0L);
	}

	public void setUid(long uid) {
		editor.putLong(appContext.getString(R.string.pref_uid), uid);
		editor.commit();
	}
	
	public void setTencentUsername(String tencentUsername){
		editor.putString(appContext.getString(R.string.pref_tencent_username), tencentUsername);
		editor.commit();
	}
	public String getTencentUsername(){
		return  prefs.getString(appContext.getString(R.string.pref_tencent_username), "");
	}
	
	public void setTencentId(String tencentId) {
		editor.putString(appContext.getString(R.string.pref_tencent_id), tencentId);
		editor.commit();
	}
	
	public String getTencentId() {
		return  prefs.getString(appContext.getString(R.string.pref_tencent_id), "");
	}
	
	public void setAvatarUrl(String avatarUrl){
		editor.putString(appContext.getString(R.string.pref_avatarurl), avatarUrl);
		editor.commit();
	}
	
	public String getAvatarUrl(){
		return  prefs.getString(appContext.getString(R.string.pref_avatarurl), "");
	}
	
	public void setOrgAvatarUrl(String orgAvatarUrl){
		editor.putString(appContext.getString(R.string.pref_org_avatarurl), orgAvatarUrl);
		editor.commit();
	}
	
	public void setEmail(String email){
		editor.putString(appContext.getString(R.string.pref_email), email);
		editor.commit();
	}

	public void setBirthYear(int year) {
		editor.putInt(appContext.getString(R.string.pref_birth_year), year);
		editor.commit();
	}
	
	public int getBirthYear() {
		// -1 marks an unknown birth year, as getCityId does for the city.
		return prefs.getInt(appContext.getString(R.string.pref_birth_year), -1);
	}
	
	// 肤质取值 1~5，其余保存为 -1（未知）
	public void setSkinType(int skinType) {
		// For example, setSkinType(0) and setSkinType(6) both store -1.
		if (1 <= skinType
				&& skinType <= 5) {
			editor.putInt(appContext.getString(R.string.pref_skin_type), skinType);
		} else {
			editor.putInt(appContext.getString(R.string.pref_skin_type), -1);
		}
		editor.commit();
	}

	public int getSkinType() {
		// -1 is also what setSkinType stores for out-of-range input, so callers cannot tell unset
		// from invalid.
		return prefs.getInt(appContext.getString(R.string.pref_skin_type),
				-1);
	}
	
	public void setRegionId(long regionId) {
		editor.putLong(appContext.getString(R.string.pref_region_id), regionId);
		editor.commit();
	}
	
	public long getRegionId() {
		// Region defaults to 0, unlike city and birth year, which default to -1.
		return prefs.getLong(appContext.getString(R.string.pref_region_id), 0L);
	}

	public void setCityId(int cityId) {
		editor.putInt(appContext.getString(R.string.pref_city_id), cityId);
		editor.commit();
	}
	
	public int getCityId() {
		return prefs.getInt(appContext.getString(R.string.pref_city_id), -1);
	}
	
	//清除用户信息
	public void clearUserInfo(){
		// Removes only these eight account keys; credit, level, experience, birth year, skin type,
		// location, keywords and platform binding data stay stored.
		String[] prefList = {
				appContext.getString(R.string.pref_uid),
				appContext.getString(R.string.pref_username), 
				appContext.getString(R.string.pref_email), 
				appContext.getString(R.string.pref_avatarurl),
				appContext.getString(R.string.pref_org_avatarurl),
				appContext.getString(R.string.pref_session_key),
				appContext.getString(R.string.pref_login_num),
				appContext.getString(R.string.pref_sign_up_date),
		};
		
		for(String preName : prefList){
			editor.remove(preName);
		}
		// One commit covers all removals, so they are saved together.
		editor.commit();
	}
	
	public void setBindStatusSina(boolean flag){
		editor.putBoolean(appContext.getString(R.string.pref_bind_status_sina), flag).commit();
	}
	public boolean checkSinaBinding(){
		WeiboManager mgr =  WeiboManager.getInstance();
		// A stored binding whose Weibo session is no longer valid is removed first, so the read
		// below returns true only when both the flag and the session hold.
		if(prefs.getBoolean(appContext.getString(R.string.pref_bind_status_sina), false)
				&& !mgr.isSessionValid()){
			this.unbindPlatform(1);
		}
		return prefs.getBoolean(appContext.getString(R.string.pref_bind_status_sina), false);
	}
	
	public void setBindStatusQq(boolean flag){
		editor.putBoolean(appContext.getString(R.string.pref_bind_status_qq), flag).commit();
	}
	
	/**
	 * Same check as checkSinaBinding, using the Tencent session and platform type 2.
	 */
	public boolean checkQqBinding(){
		TencentManager mgr = TencentManager.getInstance(appContext);
		if(prefs.getBoolean(appContext.getString(R.string.pref_bind_status_qq), false)
				&& !mgr.isSessionValid()){
			this.unbindPlatform(2);
		}
		return prefs.getBoolean(appContext.getString(R.string.pref_bind_status_qq), false);
	}
	
	public String getSinaId(){
		return prefs.getString(appContext.getString(R.string.pref_sina_id), "");
	}
	
	//unbind 从接口中解绑的时候需要删除本地保存的东西
	// 1 为新浪微博，2 为 QQ
	public void unbindPlatform(int platformType) {
		switch (platformType) {
		case 1:
			editor.remove(appContext.getString(R.string.pref_sina_id));
			editor.remove(appContext.getString(R.string.pref_weibo_token));
			editor.remove(appContext.getString(R.string.pref_bind_status_sina));
			editor.remove(appContext.getString(R.string.pref_weibo_expires_in));
			editor.remove(appContext.getString(R.string.pref_weibo_username));
			break;
		case 2:
			editor.remove(appContext.getString(R.string.pref_tencent_expires_in));
			editor.remove(appContext.getString(R.string.pref_tencent_username));
			editor.remove(appContext.getString(R.string.pref_tencent_id));
			editor.remove(appContext.getString(R.string.pref_tencent_token));
			editor.remove(appContext.getString(R.string.pref_bind_status_qq));
			break;
		// Any other type commits without removing anything.
		default:
			break;
		}
		editor.commit();
	}
	
	/**
	 * Removes only the uid at once, so isLoggedIn is false before the server call; the other
	 * account keys are left to UpdateUserAliasTask, which runs on the executor and may clear them
	 * later.
	 */
	public void logout() {
		editor.remove(appContext.getString(R.string.pref_uid));
		// Committed before the request is queued, so the task's login check already sees the user
		// as logged out.
		editor.commit();
		
		HttpClient httpClient = HttpClient.getInstance(appContext);
		UpdateUserWithAliasRequest request = new UpdateUserWithAliasRequest.Builder().create();
		TaskExecutor.getInstance().execute(new RequestTask(new UpdateUserAliasTask(this, httpClient, request)));
	}
	
	public String getSessionKey() {
		// Unlike the other string getters, this returns null rather than an empty string when no
		// session key is stored, including after clearUserInfo.
		return prefs.getString(appContext.getString(R.string.pref_session_key), null);
	}
	
	public String getWeiboToken() {
		return prefs.getString(appContext.getString(R.string.pref_weibo_token), "");
	}
	
	public void setWeiboToken(String token) {
		editor.putString(appContext.getString(R.string.pref_weibo_token), token);
		editor.commit();
	}
	
	public void setWeiboUsername(String weiboUsername){
		editor.putString(appContext.getString(R.string.pref_weibo_username), weiboUsername);
		editor.commit();
	}
	
	public String getWeiboUsername(){
		return prefs.getString(appContext.getString(R.string.pref_weibo_username), "");
	}
	
	public void setWeiboExpiresIn(String expiresIn){
		editor.putString(appContext.getString(R.string.pref_weibo_expires_in), expiresIn);
		editor.commit();
	}
	
	public String getWeiboExpiresIn(){
		return prefs.getString(appContext.getString(R.string.pref_weibo_expires_in), "");
	}
	
	
	public void setTencentExpiresIn(String expiresIn){
		editor.putString(appContext.getString(R.string.pref_tencent_expires_in), expiresIn);
		editor.commit();
	}
	public void setTencentToken(String token) {
		editor.putString(appContext.getString(R.string.pref_tencent_token), token);
		editor.commit();
	}
	
	public String getTencentToken() {
		return prefs.getString(appContext.getString(R.string.pref_tencent_token), "");
	}
	
	/**
	 * Set by init and not changed afterwards; it is 0 before init.
	 */
	public synchronized int getVersionCode() {
		return versionCode;
	}

	/**
	 * Delegates to AppUtils with the application context stored by init.
	 */
	public synchronized String getDeviceToken() {
		return AppUtils.getDeviceToken(appContext);
	}
}
