/*
 * Pairs a description text with a link URL.
 */
package com.dorsarex.model;

public class ChefGuide {
    public String desc;
    public String url;
}
