package com.sydetor.wallpaperhd;

/**
 * The remote settings object: a snapshot and its stamp. The remote store maps it to and from
 * JSON, so the "monday" child of a stored object is its stamp.
 */
public class StampedSnapshot {

    public Snapshot however;
    public long monday;
}
