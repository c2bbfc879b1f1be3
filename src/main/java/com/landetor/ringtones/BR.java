/*
 * Holds the integer ids of the bindable variables that each binding's setVariable compares
 * against, such as the headerColor, imageUrl and viewModel ids.
 */
package com.landetor.ringtones;

public class BR {
  public static final int _all = 0;

  public static final int headerColor = 8257540;

  public static final int imageUrl = 8257541;

  public static final int ringtone = 8257542;

  public static final int ringtoneListItem = 8257543;

  public static final int videoAvailable = 8257544;

  public static final int viewModel = 8257545;

  public static final int viewState = 8257546;
}
