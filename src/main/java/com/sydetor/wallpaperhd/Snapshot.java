package com.sydetor.wallpaperhd;

/**
 * The settings snapshot, stored as JSON: a plain holder of public fields with no checks; unset
 * strings stay null and unset longs stay 0.
 */
public class Snapshot {

    public String palak;
    public long armor;
    public long opened;
    public String xxxx;
    public String shravankumar;

    public long slab;
    public long throughout;
    public long nishanath;

    public String darker11;
    public String darker12;
    public String darker21;
    public String darker22;
    public String darker31;
    public String darker32;
    public String darker41;
    public String darker42;

    public String thereto;
}
