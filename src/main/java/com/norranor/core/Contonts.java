/*
 * Mutable static server URLs, which App may overwrite at startup, plus a time constant of 60,000
 * ms.
 */
package com.norranor.core;

public class Contonts {
    public static String BASE_URL = "http://203.0.113.1/secu-tax";


    public static String BASE_IMG_URL = "http://203.0.113.1/secu-tax/upload/media/";

    /**
     * 1min
     */
    public static final long TIME = 60 * 1000;
}
