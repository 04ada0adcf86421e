/*
 * Exposes one permission name string, nested under permission, as a constant for reuse in code.
 */
package com.dorrivik.healthwealthmall;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dorrivik.healthwealthmall.permission.JPUSH_MESSAGE";
  }
}
