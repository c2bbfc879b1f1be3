/*
 * Ids of the data binding variables that setVariable compares against.
 */
package com.landetor.classes;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int viewModel = 2;
}
