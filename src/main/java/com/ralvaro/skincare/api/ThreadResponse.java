/*
 * Models one post as a bean that fastjson fills from JSON and that Android can pass between
 * components as a Parcelable. Most accessors take their JSON key from the method name, while a few
 * carry explicit keys such as forum_id and recommend_num. The Parcel pair writes and reads fields
 * in one fixed sequence, turns the eight boolean flags into ints and stores a null content as an
 * empty string.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.model.product.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Only some fields cross a Parcel. Experience, credit, productList, recReason and fromCircle are
 * not written, so a parceled copy keeps their declared defaults.
 */
public class ThreadResponse implements Parcelable {
    // 标题
    private String title;
    // 内容
    private String content = "";
    // 帖子ID
    private long postID = 0;
    // 发帖时间
    private long postTime = 0;
    // 更新时间
    private long updateTime = 0;
    //回复数
    private int replyNum = 0;
    //浏览数
    private int viewNum = 0;
    // 图片列表
    private List<PicResponse> pics = null;
    //用户
    private UserResponse user = null;
    //推荐数
    private long recommendNum = 0;
    /**
     * Bound to the JSON key forum_id through its accessors; in a Parcel it comes right after
     * recommendNum.
     */
    private long forumId = 0;
    // 一些标签
    private boolean isTop = false;
    /**
     * The eight flags have plain getIs and setIs accessors with no JSONField, so their keys come
     * from fastjson's default naming of those methods; in a Parcel each one takes a single int.
     */
    private boolean havePic = false;
    private boolean isHot = false;
    private boolean isRec = false;
    private boolean isNew = false;
    private boolean isShare = false;
    private boolean isNeedHelp = false;
    private boolean isLive = false;
    // 经验
    private int experience = 0;
    // 积分
    private int credit = 0;
    // 分享的url
    private String shareURL = null;
    /**
     * Holds ProductItem entries under the key productList, filled through the annotated setter.
     */
    private List<ProductItem> productList = null;
    private String recReason;
    // 来源圈子
    private ForumResponse fromCircle = null;
    /**
     * Leaves every field at its declared default: content is an empty string, title, pics, user
     * and shareURL are null, numbers are 0 and flags are false.
     */
    public ThreadResponse() {
    }

    /**
     * Has no JSONField, so the key comes from the method name; content starts empty but can still
     * become null through the setter or through JSON.
     */
    public String getContent() {
        return content;
    }

    /**
     * The explicit keys for credit and experience match their names, so the keys stay fixed if the
     * methods are renamed.
     */
    @JSONField(name = "credit")
    public int getCredit() {
        return credit;
    }
    @JSONField(name = "experience")
    public int getExperience() {
        return experience;
    }    

    @JSONField(name = "forum_id")
    public long getForumId() {
        return forumId;
    }
    
    @JSONField(name = "fromCircle")
    public ForumResponse getFromCircle() {
        return fromCircle;
    }
   
    public boolean getHavePic() {
        return havePic;
    }
    
    public boolean getIsHot() {
        return isHot;
    }
    
    public boolean getIsLive() {
        return isLive;
    }
    
    public boolean getIsNeedHelp() {
        return isNeedHelp;
    }
    
    public boolean getIsNew() {
        return isNew;
    }  
    
    public boolean getIsRec() {
        return isRec;
    }
    
    public boolean getIsShare() {
        return isShare;
    }
  
    public boolean getIsTop() {
        return isTop;
    }
    
    /**
     * Returns the stored list itself, so changes the caller makes also change this object.
     */
    public List<PicResponse> getPics() {
        return pics;
    }
    
    public long getPostID() {
        return postID;
    }
   
    public long getPostTime() {
        return postTime;
    }
    
    @JSONField(name = "productList")
    public List<ProductItem> getProductList() {
        return productList;
    }
    
    @JSONField(name = "recReason")
    public String getRecReason() {
        return recReason;
    }

    /**
     * Maps the snake-case key recommend_num onto the long recommendNum.
     */
    @JSONField(name = "recommend_num")
    public long getRecommendNum() {
        return recommendNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    @JSONField(name = "shareURL")
    public String getShareURL() {
        return shareURL;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public UserResponse getUser() {
        return user;
    } 
       
    public int getViewNum() {
        return viewNum;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    @JSONField(name = "credit")
    public void setCredit(int credit) {
        this.credit = credit;
    }
    
    @JSONField(name = "experience")
    public void setExperience(int experience) {
        this.experience = experience;
    }
    
    @JSONField(name = "forum_id")
    public void setForumId(long forumId) {
        this.forumId = forumId;
    }
    
    @JSONField(name = "fromCircle")
    public void setFromCircle(ForumResponse fromCircle) {
        this.fromCircle = fromCircle;
    }
   
    public void setHavePic(boolean havePic) {
        this.havePic = havePic;
    }
 
    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }
    
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }
    
    public void setIsNeedHelp(boolean isNeedHelp) {
        this.isNeedHelp = isNeedHelp;
    }
    
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
    
    public void setIsRec(boolean isRec) {
        this.isRec = isRec;
    }
    
    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
   
    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }
   
    /**
     * Keeps a reference to the caller's list, so later edits to that list show up here.
     */
    public void setPics(List<PicResponse> pics) {
        this.pics = pics;
    }
 
    public void setPostID(long postID) {
        this.postID = postID;
    }
   
    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }
    
    @JSONField(name = "productList")
    public void setProductList(List<ProductItem> productList) {
        this.productList = productList;
    }
    
    @JSONField(name = "recReason")
    public void setRecReason(String recReason) {
        this.recReason = recReason;
    }
    
    @JSONField(name = "recommend_num")
    public void setRecommendNum(long recommendNum) {
        this.recommendNum = recommendNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @JSONField(name = "shareURL")
    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUser(UserResponse user) {
        this.user = user;
    }
    
    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
   

    /**
     * Lists only the post fields, pics and user, leaving out the flags, shareURL, credit,
     * experience, productList, recReason and fromCircle; pics and user print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "ThreadResponse [postTime=" + postTime + ", title=" + title
                + ", content=" + content + ", postID=" + postID + ", updateTime="
                + updateTime + ", replyNum=" + replyNum + ", viewNum=" + viewNum
                + ", pics=" + pics + ", user=" + user + ", recommendNum=" + recommendNum
                + ", forumId=" + forumId
                + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR; both callbacks hand off to the
     * Parcel constructor or to a plain array.
     */
    public static final Parcelable.Creator<ThreadResponse> CREATOR = new Creator<ThreadResponse>() {
        @Override
        public ThreadResponse createFromParcel(Parcel source) {
            return new ThreadResponse(source);
        }

        @Override
        public ThreadResponse[] newArray(int size) {
            return new ThreadResponse[size];
        }
    };
    
    /**
     * Reads must follow writeToParcel field for field: postTime, content, postID, updateTime,
     * replyNum, viewNum, pics, user, recommendNum, forumId, the eight flags, title and shareURL.
     * A new field has to go in at the same position on both sides. A null parcel leaves every field at its
     * default.
     */
    public ThreadResponse(Parcel parcel) {
        if (parcel != null) {
            // Each read takes the next value in the parcel, so reading one field out of turn
            // shifts every later field.
            this.postTime = parcel.readLong();
            this.content  = parcel.readString();
            this.postID  = parcel.readLong();
            this.updateTime = parcel.readLong();
            this.replyNum  = parcel.readInt();
            this.viewNum = parcel.readInt();
            // A fresh list is created before readList fills it, so pics in a copy is a non-null
            // list.
            this.pics = new ArrayList<PicResponse>();
            parcel.readList(this.pics, PicResponse.class.getClassLoader());
            this.user = parcel.readParcelable(UserResponse.class.getClassLoader());
            this.recommendNum = parcel.readLong();
            this.forumId = parcel.readLong();
            // A flag is true only when its stored int equals 1: isTop written as true goes out as
            // 1 and reads back as 1 == 1, which is true, while 0 gives false.
            this.isTop = parcel.readInt() == 1;
            this.havePic = parcel.readInt() == 1;
            this.isHot = parcel.readInt() == 1;
            this.isRec = parcel.readInt() == 1;
            this.isNew = parcel.readInt() == 1;
            this.isShare = parcel.readInt() == 1;
            this.isNeedHelp = parcel.readInt() == 1;
            this.isLive = parcel.readInt() == 1;
            this.title = parcel.readString();
            this.shareURL = parcel.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            dest.writeLong(this.postTime);
            // A null content goes out as an empty string, so it comes back as "" rather than null;
            // title and shareURL have no such guard and may come back null.
            dest.writeString(this.content == null ? "" : this.content);
            dest.writeLong(this.postID);
            dest.writeLong(this.updateTime);
            dest.writeInt(this.replyNum);
            dest.writeInt(this.viewNum);
            dest.writeList(this.pics);
            // user is written with the flags passed in and is read back with UserResponse's class
            // loader.
            dest.writeParcelable(this.user, flags);
            dest.writeLong(this.recommendNum);

            dest.writeLong(this.forumId);
            // Flags are written as 1 or 0 in the same order the constructor reads them.
            dest.writeInt(isTop ? 1 : 0);
            dest.writeInt(havePic ? 1 : 0);
            dest.writeInt(isHot ? 1 : 0);
            dest.writeInt(isRec ? 1 : 0);
            dest.writeInt(isNew ? 1 : 0);
            dest.writeInt(isShare ? 1 : 0);
            dest.writeInt(isNeedHelp ? 1 : 0);
            dest.writeInt(isLive ? 1 : 0);
            dest.writeString(this.title);
            dest.writeString(this.shareURL);
        }
    }
}
