/*
 * Holds one product record. Every field is a String with a plain getter and setter, so prices,
 * counts, flags and times stay text, and any arithmetic or ordering needs parsing first. The inner
 * HttpKLProductBean wraps a list of these and is the type KLWprojectListActivity's callback
 * receives. That screen reads only Name, Address, Description, EndTime and Guid, to draw each row
 * and to build the detail page address.
 */
package com.alnevia.app.kailiwang;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class KLWProductBean extends BaseBean {
    /**
     * The one field whose name starts in lower case; it stays null until set.
     */
    private String id;
    private String Description;
    private String Name;
    private String MultiImages;
    private String Address;
    /**
     * Despite the name, a single String; any list inside it must be split or parsed by whoever
     * reads it.
     */
    private String ImagesList;
    private String BrandName;
    private String SmallImage;
    private String ThumbImage;
    /**
     * Like the other fee fields this is text, and a fee never set is null rather than "0", so
     * handle null before adding fees together.
     */
    private String Post_fee;
    /**
     * StartTime and EndTime are text, so comparing or ordering them needs parsing into a date type
     * first; only EndTime is displayed.
     */
    private String StartTime;
    private String EndTime;
    private String ProductNum;
    /**
     * Like every Is flag here this is text rather than a boolean, and equals is case-sensitive, so
     * "True" and "true" do not match each other.
     */
    private String IsHot;
    private String Instruction;
    /**
     * Codes are kept as strings, so leading zeros survive: "007" stays "007" rather than becoming
     * 7.
     */
    private String ProductCategoryCode;

    private String ProductSeriesCode;
    /**
     * Counts are text, and comparing two as strings puts "10" before "9", so parse them with
     * Integer.parseInt before sorting or adding.
     */
    private String RepertoryCount;
    private String CommentCount;
    private String Wap_desc;
    private String ClickCount;
    private String FeeType;
    private String IsNew;
    private String IsPromotion;
    private String UnitName;
    /**
     * Compare this text with equals, not ==, since == tests String identity rather than content.
     */
    private String ProductState;
    private String IsSell;
    private String Keywords;
    private String IsSaled;
    private String OriginalImage;
    private String BuyCount;
    private String MemLoginID;
    /**
     * Prices are text. A value such as "12.50" needs new BigDecimal or Double.parseDouble before
     * any arithmetic, and an empty or null value fails to parse.
     */
    private String MarketPrice;
    private String Detail;
    private String ShopProRelateList;
    private String Express_fee;
    private String FeeTemplateName;
    private String ShopID;
    private String ModifyTime;
    private String ShopName;
    private String FeeTemplateID;
    private String IsRecommend;
    private String ShopPrice;
    /**
     * Its name matches the sorts value sent in the product-list request, which goes with
     * isASC=true.
     */
    private String SaleNumber;
    private String IsShopRecommend;
    private String IsBest;
    private String IsShopNew;
    private String TheRemainingSeconds;
    private String IsReal;
    private String IsAudit;
    private String Phone;
    private String OrderID;
    private String Tel;
    private String IsShopHot;
    private String IsShopPromotion;
    private String Guid;
    private String SpecificationProudct;
    private String Ems_fee;

    /**
     * Returns this.id, the lowercase field, not any other id in the record such as ShopID or
     * MemLoginID.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Setters here store the value as given, with no trimming or checks; passing null clears it.
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Shown in the product row after the "分类名称" label with no separator, so "X" displays as
     * "分类名称X".
     */
    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    /**
     * Shown after the "描述:" label; a null value prints as "描述:null" because string concatenation
     * turns null into the text null.
     */
    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getMultiImages() {
        return MultiImages;
    }

    public void setMultiImages(String value) {
        this.MultiImages = value;
    }

    /**
     * Shown after the "level:" label in the row's view with id time.
     */
    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    public String getImagesList() {
        return ImagesList;
    }

    public void setImagesList(String value) {
        this.ImagesList = value;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String value) {
        this.BrandName = value;
    }

    public String getSmallImage() {
        return SmallImage;
    }

    public void setSmallImage(String value) {
        this.SmallImage = value;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public void setThumbImage(String value) {
        this.ThumbImage = value;
    }

    public String getPost_fee() {
        return Post_fee;
    }

    public void setPost_fee(String value) {
        this.Post_fee = value;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String value) {
        this.StartTime = value;
    }

    /**
     * Passed to the status view as it is, with no label in front.
     */
    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        this.EndTime = value;
    }

    public String getProductNum() {
        return ProductNum;
    }

    public void setProductNum(String value) {
        this.ProductNum = value;
    }

    public String getIsHot() {
        return IsHot;
    }

    public void setIsHot(String value) {
        this.IsHot = value;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String value) {
        this.Instruction = value;
    }

    public String getProductCategoryCode() {
        return ProductCategoryCode;
    }

    public void setProductCategoryCode(String value) {
        this.ProductCategoryCode = value;
    }

    public String getProductSeriesCode() {
        return ProductSeriesCode;
    }

    public void setProductSeriesCode(String value) {
        this.ProductSeriesCode = value;
    }

    public String getRepertoryCount() {
        return RepertoryCount;
    }

    public void setRepertoryCount(String value) {
        this.RepertoryCount = value;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String value) {
        this.CommentCount = value;
    }

    public String getWap_desc() {
        return Wap_desc;
    }

    public void setWap_desc(String value) {
        this.Wap_desc = value;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public void setClickCount(String value) {
        this.ClickCount = value;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String value) {
        this.FeeType = value;
    }

    public String getIsNew() {
        return IsNew;
    }

    public void setIsNew(String value) {
        this.IsNew = value;
    }

    public String getIsPromotion() {
        return IsPromotion;
    }

    public void setIsPromotion(String value) {
        this.IsPromotion = value;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String value) {
        this.UnitName = value;
    }

    public String getProductState() {
        return ProductState;
    }

    public void setProductState(String value) {
        this.ProductState = value;
    }

    public String getIsSell() {
        return IsSell;
    }

    public void setIsSell(String value) {
        this.IsSell = value;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String value) {
        this.Keywords = value;
    }

    public String getIsSaled() {
        return IsSaled;
    }

    public void setIsSaled(String value) {
        this.IsSaled = value;
    }

    public String getOriginalImage() {
        return OriginalImage;
    }

    public void setOriginalImage(String value) {
        this.OriginalImage = value;
    }

    public String getBuyCount() {
        return BuyCount;
    }

    public void setBuyCount(String value) {
        this.BuyCount = value;
    }

    public String getMemLoginID() {
        return MemLoginID;
    }

    public void setMemLoginID(String value) {
        this.MemLoginID = value;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String value) {
        this.MarketPrice = value;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String value) {
        this.Detail = value;
    }

    public String getShopProRelateList() {
        return ShopProRelateList;
    }

    public void setShopProRelateList(String value) {
        this.ShopProRelateList = value;
    }

    public String getExpress_fee() {
        return Express_fee;
    }

    public void setExpress_fee(String value) {
        this.Express_fee = value;
    }

    public String getFeeTemplateName() {
        return FeeTemplateName;
    }

    public void setFeeTemplateName(String value) {
        this.FeeTemplateName = value;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String value) {
        this.ShopID = value;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String value) {
        this.ModifyTime = value;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String value) {
        this.ShopName = value;
    }

    public String getFeeTemplateID() {
        return FeeTemplateID;
    }

    public void setFeeTemplateID(String value) {
        this.FeeTemplateID = value;
    }

    public String getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(String value) {
        this.IsRecommend = value;
    }

    public String getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(String value) {
        this.ShopPrice = value;
    }

    public String getSaleNumber() {
        return SaleNumber;
    }

    public void setSaleNumber(String value) {
        this.SaleNumber = value;
    }

    public String getIsShopRecommend() {
        return IsShopRecommend;
    }

    public void setIsShopRecommend(String value) {
        this.IsShopRecommend = value;
    }

    public String getIsBest() {
        return IsBest;
    }

    public void setIsBest(String value) {
        this.IsBest = value;
    }

    public String getIsShopNew() {
        return IsShopNew;
    }

    public void setIsShopNew(String value) {
        this.IsShopNew = value;
    }

    /**
     * Returned as the stored text; a number would need Long.parseLong first.
     */
    public String getTheRemainingSeconds() {
        return TheRemainingSeconds;
    }

    public void setTheRemainingSeconds(String value) {
        this.TheRemainingSeconds = value;
    }

    public String getIsReal() {
        return IsReal;
    }

    public void setIsReal(String value) {
        this.IsReal = value;
    }

    public String getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(String value) {
        this.IsAudit = value;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String value) {
        this.Phone = value;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String value) {
        this.OrderID = value;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String value) {
        this.Tel = value;
    }

    public String getIsShopHot() {
        return IsShopHot;
    }

    public void setIsShopHot(String value) {
        this.IsShopHot = value;
    }

    public String getIsShopPromotion() {
        return IsShopPromotion;
    }

    public void setIsShopPromotion(String value) {
        this.IsShopPromotion = value;
    }

    /**
     * Becomes the last path segment, just before ".html", of the detail page each row opens; a
     * null Guid is concatenated as the text null.
     */
    public String getGuid() {
        return Guid;
    }

    public void setGuid(String value) {
        this.Guid = value;
    }

    public String getSpecificationProudct() {
        return SpecificationProudct;
    }

    public void setSpecificationProudct(String value) {
        this.SpecificationProudct = value;
    }

    public String getEms_fee() {
        return Ems_fee;
    }

    public void setEms_fee(String value) {
        this.Ems_fee = value;
    }
    /**
     * Non-static, so new needs an enclosing KLWProductBean instance; its Data list becomes the
     * products field of KLWprojectListActivity, and it stays null until set.
     */
    public class HttpKLProductBean  extends HttpBaseBean{

        private List<KLWProductBean> Data;

        public List<KLWProductBean> getData() {
            return Data;
        }

        public void setData(List<KLWProductBean> data) {
            // The field starts with a capital D and the parameter does not; Java is
            // case-sensitive, so this assigns the field.
            Data = data;
        }
    }
}
