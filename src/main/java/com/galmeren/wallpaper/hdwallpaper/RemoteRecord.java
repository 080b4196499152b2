package com.galmeren.wallpaper.hdwallpaper;

/**
 * The remote record: its version and the settings it carries. Plain data holder like RemoteConfig.
 */
public class RemoteRecord {
 public long ulagappan;
 public RemoteConfig jaidayal;
}
