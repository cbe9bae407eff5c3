/*
 * Holds one goods item as a value object that can be passed between Android components through a
 * Parcel and copied with clone. writeToParcel and the private Parcel constructor must handle
 * fields in exactly the same order, because a Parcel stores bare values with no field names.
 * equals and hashCode use the same subset of fields, so instances can serve as keys in hash-based
 * collections.
 */
package com.lansavio.tiesimerchant.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class GoodsRecommendDean implements Parcelable, Cloneable {
    /**
     * Android finds this static field by name when it rebuilds instances. createFromParcel
     * delegates to the private constructor, and newArray only allocates an array filled with
     * nulls.
     */
    public static final Creator<GoodsRecommendDean> CREATOR = new Creator<GoodsRecommendDean>() {
        @Override
        public GoodsRecommendDean createFromParcel(Parcel in) {
            return new GoodsRecommendDean(in);
        }

        @Override
        public GoodsRecommendDean[] newArray(int size) {
            return new GoodsRecommendDean[size];
        }
    };
    private long goodsId;
    private String goodsName;
    private String picUrl;
    private String price;
    private long goodsRecommendId;
    private long categoryId;
    private boolean recommended;
    private String goodsStatus;
    private String remark;
    private String goodsStatusDes;
    private String categoryName;
    /**
     * Starts at 1 for objects built with the no-argument constructor, and the Parcel constructor
     * replaces it with the value that was written. setNum is the only setter in the class, so this
     * is the one field callers can change after construction.
     */
    private int num = 1;
    /**
     * Sent through the Parcel as a count followed by the strings. A null or empty array is written
     * as count 0 and comes back as null.
     */
    private String[] picUrls;

    private String maxPrice;//最大价格
    private int stock;//库存
    private List<SkuListData> skuList;//sku列表
    private List<PropertyListData> propertyList;//属性表
    private boolean singleProperty;//是否是单属性
    private boolean samePrice;//是否为同一价格
    private String goodsType;//商品类型

    public GoodsRecommendDean() {
    }

    /**
     * Reads values in the order writeToParcel wrote them. A new field needs its read and its write
     * at the same position in both methods, or every later value is read from the wrong offset.
     */
    private GoodsRecommendDean(Parcel in) {
        categoryName = in.readString();
        goodsId = in.readLong();
        goodsName = in.readString();
        picUrl = in.readString();
        price = in.readString();
        maxPrice = in.readString();
        stock = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        singleProperty = in.readByte() != 0;
        samePrice = in.readByte() != 0;
        goodsRecommendId = in.readLong();
        categoryId = in.readLong();
        recommended = in.readByte() != 0;
        goodsStatus = in.readString();
        remark = in.readString();
        goodsStatusDes = in.readString();
        num = in.readInt();
        // readArrayList needs a class loader that can find the element classes, and it rebuilds
        // each element that writeList wrote. A list written as null comes back as null.
        skuList = in.readArrayList(SkuListData.class.getClassLoader());
        propertyList = in.readArrayList(PropertyListData.class.getClassLoader());
        // A count of 0 leaves picUrls null, which matches the branch in writeToParcel. For
        // example, writing String[]{} sends 0, and reading it returns null rather than an empty
        // array.
        int arraySize = in.readInt();
        if (arraySize > 0) {
            picUrls = new String[arraySize];
            // writeStringArray also stores its own length, and readStringArray throws if that
            // length differs from the size of the array passed in. The preceding count must
            // therefore size the array exactly.
            in.readStringArray(picUrls);
        }
        goodsType = in.readString();
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns goodsRecommendId, the same value as getGoodsRecommendId.
     */
    public long getRecommendId() {
        return goodsRecommendId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public long getGoodsRecommendId() {
        return goodsRecommendId;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getGoodsStatusDes() {
        return goodsStatusDes;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public int getStock() {
        return stock;
    }

    public boolean isSingleProperty() {
        return singleProperty;
    }

    public boolean isSamePrice() {
        return samePrice;
    }

    public List<PropertyListData> getPropertyList() {
        return propertyList;
    }

    public List<SkuListData> getSkuList() {
        return skuList;
    }

    public String getGoodsType() {
        return goodsType;
    }

    @Override
    public String toString() {
        // Prints only the identity, status and count fields. maxPrice, stock, the SKU and property
        // lists, picUrls and goodsType are not included.
        return "GoodsRecommendDean{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", price=" + price +
                ", goodsRecommendId=" + goodsRecommendId +
                ", categoryId=" + categoryId +
                ", recommended=" + recommended +
                ", goodsStatus='" + goodsStatus + '\'' +
                ", remark='" + remark + '\'' +
                ", goodsStatusDes='" + goodsStatusDes + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", num=" + num +
                '}';
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same skuList, propertyList and
     * picUrls objects, and changing their contents through one instance shows in the other.
     * Calling setNum on the copy leaves the original unchanged. The class implements Cloneable, so
     * super.clone does not throw here, but callers must still handle the declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor, running from categoryName first
     * to goodsType last. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeLong(goodsId);
        dest.writeString(goodsName);
        dest.writeString(picUrl);
        dest.writeString(price);
        dest.writeString(maxPrice);
        dest.writeInt(stock);
        dest.writeByte((byte) (singleProperty ? 1 : 0));
        dest.writeByte((byte) (samePrice ? 1 : 0));
        dest.writeLong(goodsRecommendId);
        dest.writeLong(categoryId);
        dest.writeByte((byte) (recommended ? 1 : 0));
        dest.writeString(goodsStatus);
        dest.writeString(remark);
        dest.writeString(goodsStatusDes);
        dest.writeInt(num);
        // writeList writes each element by its runtime type, so every element must be a type a
        // Parcel can hold.
        dest.writeList(skuList);
        dest.writeList(propertyList);
        if (picUrls == null || picUrls.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(picUrls.length);
            dest.writeStringArray(picUrls);
        }
        dest.writeString(goodsType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsRecommendDean that = (GoodsRecommendDean) o;

        if (goodsId != that.goodsId) return false;
        if (goodsRecommendId != that.goodsRecommendId) return false;
        if (categoryId != that.categoryId) return false;
        if (recommended != that.recommended) return false;
        if (num != that.num) return false;
        // Null-aware comparison in which two nulls are equal, while a null and a value are not.
        if (goodsName != null ? !goodsName.equals(that.goodsName) : that.goodsName != null)
            return false;
        if (picUrl != null ? !picUrl.equals(that.picUrl) : that.picUrl != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (goodsStatus != null ? !goodsStatus.equals(that.goodsStatus) : that.goodsStatus != null)
            return false;
        if (remark != null ? !remark.equals(that.remark) : that.remark != null) return false;
        if (goodsStatusDes != null ? !goodsStatusDes.equals(that.goodsStatusDes) : that.goodsStatusDes != null)
            return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        // Arrays.equals compares element by element and treats two null arrays as equal, but
        // treats a null array and an empty array as different.
        return Arrays.equals(picUrls, that.picUrls);

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its upper half into its lower half. For
        // goodsId 5 the upper half is 0, so the result is 5.
        int result = (int) (goodsId ^ (goodsId >>> 32));
        result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (int) (goodsRecommendId ^ (goodsRecommendId >>> 32));
        result = 31 * result + (int) (categoryId ^ (categoryId >>> 32));
        // Adds 1 for true and 0 for false.
        result = 31 * result + (recommended ? 1 : 0);
        result = 31 * result + (goodsStatus != null ? goodsStatus.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (goodsStatusDes != null ? goodsStatusDes.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + num;
        // Arrays.hashCode returns 0 for a null array and otherwise combines the element hashes,
        // matching the Arrays.equals check.
        result = 31 * result + Arrays.hashCode(picUrls);
        return result;
    }
}
