package com.eltetia.kim;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Generated value, prefixed by the application id.
     */
    public static final String JPUSH_MESSAGE="com.eltetia.kim.permission.JPUSH_MESSAGE";
  }
}
