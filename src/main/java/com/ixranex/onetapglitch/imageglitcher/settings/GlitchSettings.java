package com.ixranex.onetapglitch.imageglitcher.settings;

/**
 * Settings shared across screens.
 */
public class GlitchSettings {
    /**
     * Whether the camera draws its preview through the glitch filters.
     */
    public static boolean active = false;
}
