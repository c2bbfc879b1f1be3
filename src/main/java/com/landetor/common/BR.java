/*
 * Ids naming the data-binding variables; _all, zero, means all of them.
 */
package com.landetor.common;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;
}
