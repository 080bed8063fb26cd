package com.borland.internetbeans;

/**
 * Tests the feature bits that components return from getFeatures().
 */
public final class Feature {
    /* a control that submits its form */
    static final int SUBMIT = 1;
    /* a control that is left out of the post when it is off */
    static final int BOOLEAN_POST = 2;
    /* a control that posts the x and y of a click */
    static final int XY_POST = 8;

    /**
     * Features are OR-ed bits, e.g. 9 is SUBMIT | XY_POST, so each test masks one bit; bit 4 is
     * not used here.
     */
    public static boolean isSubmit(int features) {
        return (features & SUBMIT) != 0;
    }

    public static boolean isBooleanPost(int features) {
        return (features & BOOLEAN_POST) != 0;
    }

    public static boolean isXYPost(int features) {
        return (features & XY_POST) != 0;
    }

    private Feature() {
    }
}
