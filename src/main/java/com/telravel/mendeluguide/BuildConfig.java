package com.telravel.mendeluguide;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
