/*
 * Holds the product-detail response that ProductDetailRequest parses. The response nests a
 * ProductInfo, which in turn holds a ShopInfoModel with the shop's Guid, ShopID and ShopUrl.
 * Either nested object may be null after parsing, which is why KlProductListActivity checks each
 * level before reading ShopUrl. Field names are capitalized and kept as they stand.
 */
package com.alnevia.app.kailiwang;

import com.alnevia.base.BaseBean;

public class ProductDetailBean extends BaseBean {

    /**
     * The field shares its name with its nested type, so the accessors spell the type out as
     * ProductDetailBean.ProductInfo.
     */
    private ProductInfo ProductInfo;

    public ProductDetailBean.ProductInfo getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(ProductDetailBean.ProductInfo ProductInfo) {
        this.ProductInfo = ProductInfo;
    }


    public static class ShopInfoModel extends BaseBean {

        private String Guid;
        private String ShopID;
        private String ShopUrl;

        public String getGuid() {
            return Guid;
        }

        public String getShopID() {
            return ShopID;
        }

        public String getShopUrl() {
            return ShopUrl;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public void setShopID(String ShopID) {
            this.ShopID = ShopID;
        }

        public void setShopUrl(String ShopUrl) {
            this.ShopUrl = ShopUrl;
        }
    }

    public static class ProductInfo extends BaseBean {

        /**
         * May be null. The only caller treats a null value as "nothing to open".
         */
        private ShopInfoModel ShopInfoModel;
        private String Guid;
        private String Id;

        public ShopInfoModel getShopInfoModel() {
            return ShopInfoModel;
        }

        public String getGuid() {
            return Guid;
        }

        public String getId() {
            return Id;
        }

        public void setShopInfoModel(ShopInfoModel ShopInfoModel) {
            this.ShopInfoModel = ShopInfoModel;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public void setId(String Id) {
            this.Id = Id;
        }
    }
}
