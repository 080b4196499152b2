package com.galmeren.wallpaper.hdwallpaper;

/**
 * One remote ad slot, read from a string of the form
 * revealed,ambiguous,episodes,gladly,ignore,ironic,division,strings: network name, ad unit (or
 * "gameId#placementId" for Unity), daily show cap, daily click cap, calls skipped first, every
 * n-th call after them, cap of the slot's per-launch draw and waiting-screen milliseconds. For
 * example "admob,ca-app-pub-1/2,5,3,0,1,11,1500". An empty string gives no ad: caps of 0 and empty
 * strings.
 */
public class sketches {
    public String revealed = "";
    public String ambiguous = "";
    public long episodes, gladly, ignore, ironic, division, strings;

    public sketches(String spec) {
        if (spec.isEmpty()) {
            return;
        }
        String[] parts = spec.split(",");
        revealed = parts[0];
        ambiguous = parts[1];
        episodes = Long.parseLong(parts[2]);
        gladly = Long.parseLong(parts[3]);
        ignore = Long.parseLong(parts[4]);
        ironic = Long.parseLong(parts[5]);
        division = Long.parseLong(parts[6]);
        strings = Long.parseLong(parts[7]);
    }
}
