/*
 * Fixed integer ids for the data binding variables, numbered 0 through 4.
 */
package com.norbetia.mall;

public class BR {
  public static final int _all = 0;

  public static final int itemBean = 1;

  public static final int itemData = 2;

  public static final int listenner = 3;

  public static final int viewModel = 4;
}
