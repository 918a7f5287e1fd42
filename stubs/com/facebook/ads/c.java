package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (no network): an ad error. */
public class c {
}
