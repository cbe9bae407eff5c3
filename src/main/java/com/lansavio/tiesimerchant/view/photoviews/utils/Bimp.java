package com.lansavio.tiesimerchant.view.photoviews.utils;

import java.util.ArrayList;

/**
 * The pictures chosen in the album picker, kept for the whole process.
 */
public class Bimp {
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
