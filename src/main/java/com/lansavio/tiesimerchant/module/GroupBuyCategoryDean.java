/*
 * Groups goods under a category name and can be sent through an Android Parcel, with each nested
 * GoodsRecommendDean written by its own writeToParcel. writeToParcel and the Parcel constructor
 * both handle categoryName first and then goodsList, and that order must stay the same. The
 * setters let callers build an instance with the public constructor before parceling it.
 */
package com.lansavio.tiesimerchant.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupBuyCategoryDean implements Parcelable {
    private String categoryName;
    private ArrayList<GoodsRecommendDean> goodsList;

    public static final Creator<GroupBuyCategoryDean> CREATOR = new Creator<GroupBuyCategoryDean>() {
        @Override
        public GroupBuyCategoryDean createFromParcel(Parcel in) {
            return new GroupBuyCategoryDean(in);
        }

        @Override
        public GroupBuyCategoryDean[] newArray(int size) {
            return new GroupBuyCategoryDean[size];
        }
    };

    private GroupBuyCategoryDean(Parcel in) {
        categoryName = in.readString();
        // Uses the class loader of GoodsRecommendDean so readArrayList can find that class and its
        // CREATOR. A list written as null comes back as null.
        goodsList = in.readArrayList(GoodsRecommendDean.class.getClassLoader());
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<GoodsRecommendDean> getGoodsList() {
        return goodsList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGoodsList(ArrayList<GoodsRecommendDean> goodsList) {
        this.goodsList = goodsList;
    }

    public GroupBuyCategoryDean() {
    }

    @Override
    public String toString() {
        return "GroupBuyCategoryDean{" +
                "categoryName='" + categoryName + '\'' +
                ", goodsList=" + goodsList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        // Each element is written by its runtime type through the Parcelable path.
        dest.writeList(goodsList);
    }
}
