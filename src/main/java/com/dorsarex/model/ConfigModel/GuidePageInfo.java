/*
 * Holds the list of URL strings for the guide pages.
 */
package com.dorsarex.model.ConfigModel;

import java.util.List;

public class GuidePageInfo {

    public List<String> urls;

    public GuidePageInfo() {
    }
}
