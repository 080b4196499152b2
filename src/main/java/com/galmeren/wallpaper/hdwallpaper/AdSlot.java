package com.galmeren.wallpaper.hdwallpaper;

/**
 * One remote ad slot, read from a string of the form
 * network,adUnit,showCap,clickCap,skipFirst,interval,drawCap,waitMillis: network name, ad unit (or
 * "gameId#placementId" for Unity), daily show cap, daily click cap, calls skipped first, every
 * n-th call after them, cap of the slot's per-launch draw and waiting-screen milliseconds. For
 * example "admob,ca-app-pub-1/2,5,3,0,1,11,1500". An empty string gives no ad: caps of 0 and empty
 * strings.
 */
public class AdSlot {
    public String network = "";
    public String adUnit = "";
    public long showCap, clickCap, skipFirst, interval, drawCap, waitMillis;

    public AdSlot(String spec) {
        if (spec.isEmpty()) {
            return;
        }
        String[] parts = spec.split(",");
        network = parts[0];
        adUnit = parts[1];
        showCap = Long.parseLong(parts[2]);
        clickCap = Long.parseLong(parts[3]);
        skipFirst = Long.parseLong(parts[4]);
        interval = Long.parseLong(parts[5]);
        drawCap = Long.parseLong(parts[6]);
        waitMillis = Long.parseLong(parts[7]);
    }
}
