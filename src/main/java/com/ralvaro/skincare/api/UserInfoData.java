/*
 * Holds one user's profile as a plain bean that fastjson fills from JSON. The snake-case fields
 * is_hair_stylist, notice_num, register_time, sina_id and tencent_id carry JSONField on both
 * accessors, so their camel-case methods map to those keys. The remaining accessors take the key
 * fastjson derives from the method name.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class UserInfoData {

    /**
     * Numbers start at 0 and references at null, so any key absent from the JSON leaves that
     * default in place.
     */
    private long uID = 0; // 用户ID
    private long regionId = 0; // 地区ID
    private String userName = null; // 用户名
    private String loginName = null; // 登陆名
    private String email = null; // 邮箱
    private String avatarURL = null; // 头像
    private String orgAvatarURLString = null; // 头像
    private int sex = 0; // 性别
    private int role = 0; // 用户角色
    private int loginNum = 0; // 登陆次数
    private String sessionKey = null;
    /**
     * Parsed by fastjson into a java.util.Date, and it stays null when the key is missing.
     */
    private Date register_time = null; //注册时间
    /**
     * Reached through getIsHairStylist and setIsHairStylist, which the annotations tie to the key
     * is_hair_stylist.
     */
    private boolean is_hair_stylist = false; 
    private int notice_num = 0;
    
    /**
     * Both ids are strings rather than numbers, so whatever form the JSON holds is kept as it is,
     * and each stays null until set.
     */
    private String sina_id;
    
    private String tencent_id;

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getEmail() {
        return email;
    }
    
    @JSONField(name = "is_hair_stylist")
    public boolean getIsHairStylist() {
        return is_hair_stylist;
    }
    
    public String getLoginName() {
        return loginName;
    }

    public int getLoginNum() {
        return loginNum;
    }

    @JSONField(name = "notice_num")
    public int getNoticeNum() {
        return notice_num;
    }
    
    public String getOrgAvatarURLString() {
        return orgAvatarURLString;
    }
    
    public long getRegionId() {
        return regionId;
    }
   
    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this record.
     */
    @JSONField(name = "register_time")
    public Date getRegisterTime() {
        return register_time;
    }

    public int getRole() {
        return role;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getSex() {
        return sex;
    }

    @JSONField(name = "sina_id")
    public String getSinaId() {
        return sina_id;
    }
    
    @JSONField(name = "tencent_id")
    public String getTencentId() {
        return tencent_id;
    }
    
    public String getUserName() {
        return userName;
    }

    /**
     * The field is uID, but the accessors are getUid and setUid with no JSONField, so the key
     * follows the method name rather than the field.
     */
    public long getUid() {
        return uID;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    
    @JSONField(name = "is_hair_stylist")
    public void setIsHairStylist(boolean is_hair_stylist) {
        this.is_hair_stylist = is_hair_stylist;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    @JSONField(name = "notice_num")
    public void setNoticeNum(int notice_num) {
        this.notice_num = notice_num;
    }
    
    public void setOrgAvatarURLString(String orgAvatarURLString) {
        this.orgAvatarURLString = orgAvatarURLString;
    }
    
    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }
  
    @JSONField(name = "register_time")
    public void setRegisterTime(Date register_time) {
        this.register_time = register_time;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
 
    @JSONField(name = "sina_id")
    public void setSinaId(String sina_id) {
        this.sina_id = sina_id;
    }

    @JSONField(name = "tencent_id")
    public void setTencentId(String tencent_id) {
        this.tencent_id = tencent_id;
    }
    public void setUid(long uID) {
        this.uID = uID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
