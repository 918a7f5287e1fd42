package com.google.android.gms.ads;

/** Stand-in for the Google ad SDK (no network): an ad request. */
public class c_2 {
    /** Its builder. */
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
