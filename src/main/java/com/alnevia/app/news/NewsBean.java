/*
 * Models one news entry as mapped from JSON by Gson, with nested list fields for child items and
 * image groups, and as passed between Android components via Parcelable. Two beans are equal only
 * when both carry the same non-null content_id, and hashCode follows the same key. writeToParcel
 * and the Parcel constructor must keep the same field order; fields outside that pair, including
 * the lists, radio, block names and the UI flags, come back at their defaults after a round trip.
 * NewsBeanHttp wraps a list of beans as a response body, and AttachBean holds one album image
 * path.
 */
package com.alnevia.app.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsBean extends BaseBean implements Parcelable {
    public static final int NEWS_NO_STAR = 0;
    public static final int NEWS_HAS_STARED = 1;
    /**
     * These four lists start empty on every construction path, including the Parcel constructor,
     * because field initializers run before any constructor body; they are public, so callers may
     * still replace them.
     */
    public List<NewsBean> horizontalImages = new ArrayList<NewsBean>();
    public List<NewsBean> grildImages = new ArrayList<NewsBean>();
    public List<NewsBean> sliderImages = new ArrayList<NewsBean>();
    public List<NewsBean> child_news = new ArrayList<NewsBean>();
    private boolean isZt;
    private String content_id;
    private String title;
    private String origin;
    private String link;
    private String channel_link;
    private String description;
    private String channel_path;
    private String release_date;
    private String title_img;
    private String content_img;
    private String txt;
    private String media_path;
    private String lxyz_type;
    private int channel_news_flag;
    private int stared;
    /**
     * Gson reads the JSON key type_id into typeId; unannotated fields are matched by their own
     * names.
     */
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("type_img")
    private String typeImg;
    private float textSize;
    private String orgid;
    private String channel_type;
    private String radio;           //广播地址
    private String block_name;      //板块名称
    private String ee_channel_name; //栏目名称 子栏目
    private List<AttachBean> attach_list; //相册
    private String videoFlag;
    private String businessCode;

    /**
     * isPlaying, isAddFlag and isShowAddList are local UI state; they are not in the parcel and
     * reset to false after one.
     */
    private boolean isPlaying;

    private boolean isAddFlag; //是否已添加
    private boolean isShowAddList; //是否显示加入列表

    public NewsBean() {
        super();
    }

    /**
     * 根据content_id判断两个实体是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsBean bean = (NewsBean) o;

        // A bean with a null content_id equals only itself: two distinct beans that both lack an
        // id compare unequal even if every other field matches.
        return content_id != null && content_id.equals(bean.getContent_id());

    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, which stays consistent with equals since such beans are never equal
        // to another instance.
        return content_id != null ? content_id.hashCode() : 0;
    }

    public List<AttachBean> getAttach_list() {
        return attach_list;
    }

    public void setAttach_list(List<AttachBean> attach_list) {
        this.attach_list = attach_list;
    }

    /**
     * Rebuilds a bean through the protected Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public String getEe_channel_name() {
        return ee_channel_name;
    }

    public void setEe_channel_name(String ee_channel_name) {
        this.ee_channel_name = ee_channel_name;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(String videoFlag) {
        this.videoFlag = videoFlag;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getStared() {
        return stared;
    }

    public void setStared(int stared) {
        this.stared = stared;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Declared here among the accessors but parceled as the last field.
     */
    private String is_share;

    public String getTypeImg() {
        return typeImg;
    }

    public String getLxyz_type() {
        return lxyz_type;
    }

    public void setLxyz_type(String lxyz_type) {
        this.lxyz_type = lxyz_type;
    }

    public String getMedia_path() {
        return media_path;
    }

    public void setMedia_path(String media_path) {
        this.media_path = media_path;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public boolean isZt() {
        return isZt;
    }

    public void setZt(boolean zt) {
        isZt = zt;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public boolean isChannel() {
        // Only the value 2 marks a channel entry; 0, 1 or any other value returns false.
        return channel_news_flag == 2;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getTitle() {
        // Turns each literal backslash-n pair from the server into a real line break, e.g. "A\\nB"
        // becomes "A", newline, "B"; null or empty titles give "" so callers never see null.
        return !TextUtils.isEmpty(title) ? title.replace("\\n", "\n") : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getChannel_link() {
        return channel_link;
    }

    public void setChannel_link(String channel_link) {
        this.channel_link = channel_link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannel_path() {
        return channel_path;
    }

    public void setChannel_path(String channel_path) {
        this.channel_path = channel_path;
    }

    public String getRelease_date() {
        return release_date;
    }


    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    public int getChannel_news_flag() {
        return channel_news_flag;
    }

    public void setChannel_news_flag(int channel_news_flag) {
        this.channel_news_flag = channel_news_flag;
    }

    public boolean isAddFlag() {
        return isAddFlag;
    }

    public void setAddFlag(boolean addFlag) {
        isAddFlag = addFlag;
    }

    public boolean isShowAddList() {
        return isShowAddList;
    }

    public void setShowAddList(boolean showAddList) {
        isShowAddList = showAddList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write in this code path, so the flag goes out as a byte 1 or 0 and
        // is read back as byte != 0.
        dest.writeByte(this.isZt ? (byte) 1 : (byte) 0);
        dest.writeString(this.content_id);
        dest.writeString(this.title);
        dest.writeString(this.origin);
        dest.writeString(this.link);
        dest.writeString(this.channel_link);
        dest.writeString(this.description);
        dest.writeString(this.channel_path);
        dest.writeString(this.release_date);
        dest.writeString(this.title_img);
        dest.writeString(this.content_img);
        dest.writeString(this.txt);
        dest.writeString(this.media_path);
        dest.writeString(this.lxyz_type);
        dest.writeInt(this.channel_news_flag);
        dest.writeInt(this.stared);
        dest.writeInt(this.typeId);
        dest.writeString(this.typeImg);
        dest.writeFloat(this.textSize);
        dest.writeString(this.is_share);
    }

    /**
     * Fields not read here keep their defaults: strings and attach_list null, ints and flags zero
     * or false.
     */
    protected NewsBean(Parcel in) {
        this.isZt = in.readByte() != 0;
        this.content_id = in.readString();
        this.title = in.readString();
        this.origin = in.readString();
        this.link = in.readString();
        this.channel_link = in.readString();
        this.description = in.readString();
        this.channel_path = in.readString();
        this.release_date = in.readString();
        this.title_img = in.readString();
        this.content_img = in.readString();
        this.txt = in.readString();
        this.media_path = in.readString();
        this.lxyz_type = in.readString();
        this.channel_news_flag = in.readInt();
        this.stared = in.readInt();
        this.typeId = in.readInt();
        this.typeImg = in.readString();
        this.textSize = in.readFloat();
        this.is_share = in.readString();
    }

    /**
     * Serializable wrapper whose data list holds the beans of one response; data stays null if the
     * response carries none.
     */
    public static class NewsBeanHttp extends HttpBaseBean implements Serializable {
        private List<NewsBean> data;

        public List<NewsBean> getData() {
            return data;
        }

        public void setData(List<NewsBean> data) {
            this.data = data;
        }
    }

    /**
     * One entry of attach_list, the album images of a news item.
     */
    public static class AttachBean implements Serializable {
        private String img_path;

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }
    }
}
