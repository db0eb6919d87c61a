/*
 * Stand-in for PictureConfig of PictureSelector 2.x (com.luck.picture.lib), which no registry
 * serves in a support-library form. Own code: the constants the app passes.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Selection mode: one picture. */
    public static final int SINGLE = 1;
    /** Selection mode: several pictures. */
    public static final int MULTIPLE = 2;
    /** The request code the app uses for the picker. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
