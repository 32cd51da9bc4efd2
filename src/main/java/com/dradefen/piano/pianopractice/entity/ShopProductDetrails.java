/*
 * Bean for a product's details, with private fields behind getters and setters, plus three
 * non-static inner beans: SkuList entries, one Transport and ProdParamsList entries. The outer
 * object holds the lists and the Transport by reference; getters hand back those same objects and
 * setters store whatever is passed, so no copy is made at either end. toString prints only the
 * outer scalar fields and puts a fixed text in place of content, so logs stay short even for long
 * bodies. Each inner class has its own toString that prints all of its fields.
 */
package com.dradefen.piano.pianopractice.entity;

import java.util.List;

public class ShopProductDetrails {

    /**
     * Unlike the String ids in ShopContent, shopId, prodId and categoryId are ints here, so values
     * cannot pass between the two holders without conversion.
     */
    private int shopId;
    private String shopName;
    private int prodId;
    private String prodName;
    /**
     * price and oriPrice are floats with about seven significant digits; e.g. 123456.78f is stored
     * as 123456.78125, so round when formatting amounts.
     */
    private float price;
    private String point;
    private String content;
    private float oriPrice;
    private int totalStocks;
    private String brief;
    private String pic;
    /**
     * imgs is one String; if it carries several values, the caller must split them.
     */
    private String imgs;
    private int categoryId;
    /**
     * transport, skuList and prodParamsList stay null until set, so callers check for null before
     * use.
     */
    private Transport transport;
    private List<SkuList> skuList;
    private List<ProdParamsList> prodParamsList;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPoint() {
        return point;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(float oriPrice) {
        this.oriPrice = oriPrice;
    }

    public int getTotalStocks() {
        return totalStocks;
    }

    public void setTotalStocks(int totalStocks) {
        this.totalStocks = totalStocks;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<SkuList> getSkuList() {
        return skuList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here.
     */
    public void setSkuList(List<SkuList> skuList) {
        this.skuList = skuList;
    }

    public List<ProdParamsList> getProdParamsList() {
        return prodParamsList;
    }

    public void setProdParamsList(List<ProdParamsList> prodParamsList) {
        this.prodParamsList = prodParamsList;
    }

    @Override
    public String toString() {
        // Prints the scalar fields in declaration order with Strings single-quoted and writes a
        // fixed text for content instead of its value. point, transport, skuList and
        // prodParamsList are left out, so log each inner object with its own toString.
        return "ShopProductDetrails{" +
                "shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", prodId=" + prodId +
                ", prodName='" + prodName + '\'' +
                ", price=" + price +
                ", content='太长不打印了'" +
                ", oriPrice=" + oriPrice +
                ", totalStocks=" + totalStocks +
                ", brief='" + brief + '\'' +
                ", pic='" + pic + '\'' +
                ", imgs='" + imgs + '\'' +
                ", categoryId=" + categoryId +
                '}';
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing instance, written
     * details.new SkuList(). Each entry carries its own price, oriPrice and stock count.
     */
    public class SkuList {

        /**
         * skuId identifies this entry; nothing here checks that ids in skuList are unique.
         */
        private int skuId;
        private float price;
        private float oriPrice;
        /**
         * stocks is an int that defaults to 0. Nothing here ties it to the outer totalStocks, so a
         * sum over entries may differ from that field.
         */
        private int stocks;
        private String skuName;
        private String pic;
        /**
         * properties is one String, so any name and value pairs in it have to be parsed by the
         * caller.
         */
        private String properties;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(float oriPrice) {
            this.oriPrice = oriPrice;
        }

        public int getStocks() {
            return stocks;
        }

        public void setStocks(int stocks) {
            this.stocks = stocks;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        @Override
        public String toString() {
            // Prints every field with Strings single-quoted, e.g. SkuList{skuId=3, price=9.9,
            // ...}, and prints a null skuName as skuName='null'.
            return "SkuList{" +
                    "skuId=" + skuId +
                    ", price=" + price +
                    ", oriPrice=" + oriPrice +
                    ", stocks=" + stocks +
                    ", skuName='" + skuName + '\'' +
                    ", pic='" + pic + '\'' +
                    ", properties='" + properties + '\'' +
                    '}';
        }
    }

    /**
     * Non-static inner class holding one Transport record; as with SkuList, creating one with new
     * needs an enclosing instance.
     */
    public class Transport {

        /**
         * createBy, createTime, updateBy and updateTime are all Strings, so times here must be
         * parsed before comparing.
         */
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        private int transportId;
        private String transName;
        /**
         * Carries its own shopId; nothing here checks it against the enclosing object's shopId.
         */
        private int shopId;
        /**
         * chargeType, isFreeFee and hasFreeCondition are ints, not booleans. They default to 0
         * when never set, so 0 cannot be told apart from a missing value.
         */
        private int chargeType;
        private int isFreeFee;
        private int hasFreeCondition;
        /**
         * transfeeFrees and transfees are single Strings, so any entries they hold have to be
         * parsed by the caller.
         */
        private String transfeeFrees;
        private String transfees;

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTransportId() {
            return transportId;
        }

        public void setTransportId(int transportId) {
            this.transportId = transportId;
        }

        public String getTransName() {
            return transName;
        }

        public void setTransName(String transName) {
            this.transName = transName;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public int getIsFreeFee() {
            return isFreeFee;
        }

        public void setIsFreeFee(int isFreeFee) {
            this.isFreeFee = isFreeFee;
        }

        public int getHasFreeCondition() {
            return hasFreeCondition;
        }

        public void setHasFreeCondition(int hasFreeCondition) {
            this.hasFreeCondition = hasFreeCondition;
        }

        public String getTransfeeFrees() {
            return transfeeFrees;
        }

        public void setTransfeeFrees(String transfeeFrees) {
            this.transfeeFrees = transfeeFrees;
        }

        public String getTransfees() {
            return transfees;
        }

        public void setTransfees(String transfees) {
            this.transfees = transfees;
        }

        @Override
        public String toString() {
            // Prints all thirteen fields in declaration order with Strings single-quoted, so null
            // values show as 'null'.
            return "Transport{" +
                    "createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", transportId=" + transportId +
                    ", transName='" + transName + '\'' +
                    ", shopId=" + shopId +
                    ", chargeType=" + chargeType +
                    ", isFreeFee=" + isFreeFee +
                    ", hasFreeCondition=" + hasFreeCondition +
                    ", transfeeFrees='" + transfeeFrees + '\'' +
                    ", transfees='" + transfees + '\'' +
                    '}';
        }
    }

    /**
     * Non-static inner class for one paramName and paramValue pair; creating one with new needs an
     * enclosing instance, written details.new ProdParamsList().
     */
    public class ProdParamsList {

        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        /**
         * id identifies this pair; nothing here checks that ids within prodParamsList are unique.
         */
        private int id;
        private String paramName;
        private String paramValue;
        /**
         * Carries its own prodId; nothing here checks it against the enclosing object's prodId.
         */
        private int prodId;

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getParamValue() {
            return paramValue;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }

        public int getProdId() {
            return prodId;
        }

        public void setProdId(int prodId) {
            this.prodId = prodId;
        }

        @Override
        public String toString() {
            // Prints all nine fields in declaration order with Strings single-quoted, e.g.
            // paramName='size'.
            return "ProdParamsList{" +
                    "createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", id=" + id +
                    ", paramName='" + paramName + '\'' +
                    ", paramValue='" + paramValue + '\'' +
                    ", prodId=" + prodId +
                    '}';
        }
    }
}
