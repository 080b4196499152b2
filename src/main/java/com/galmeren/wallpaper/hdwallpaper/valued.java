package com.galmeren.wallpaper.hdwallpaper;

/**
 * The remote record: its version and the settings it carries. Plain data holder like petrol.
 */
public class valued {
 public long ulagappan;
 public petrol jaidayal;
}
