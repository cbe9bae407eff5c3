package com.lansavio.tiesimerchant;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name for JPush messages, prefixed with this application ID.
     */
    public static final String JPUSH_MESSAGE="com.lansavio.tiesimerchant.permission.JPUSH_MESSAGE";
  }
}
