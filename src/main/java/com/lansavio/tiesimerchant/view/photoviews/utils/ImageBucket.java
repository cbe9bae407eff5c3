/*
 * Holds a named group of image items plus a count field; the constructor creates the empty list,
 * so imageList starts non-null.
 */
package com.lansavio.tiesimerchant.view.photoviews.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageBucket implements Serializable {

    private static final long serialVersionUID = 4051816767286347345L;
    public int count = 0;

    public String bucketName;

    public ArrayList<ImageItem> imageList;

    public ImageBucket(){
        imageList = new ArrayList<>();
    }
}
