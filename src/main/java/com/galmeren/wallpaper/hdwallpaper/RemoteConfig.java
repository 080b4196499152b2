/*
 * Plain holder of public String and long fields, with no constructor, methods or checks, so each
 * field keeps its Java default until it is assigned.
 */
package com.galmeren.wallpaper.hdwallpaper;

public class RemoteConfig {
 public String angels;
 public long jaiwant;
 public String maui;
 public String milap;
 public long   nationwide;
 public long   performs;
 public long prentice;
 public String producers11;
 public String producers12;
 public String producers21;
 public String producers22;
 public String producers31;
 public String producers32;
 public String producers41;
 public String producers42;
 public String refills;
 public long   revenge;
}
