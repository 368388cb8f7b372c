/*
 * Province with its city list; toString gives the bare name, which may be null, for display.
 */
package com.dorsarex.model;

import java.util.List;

public class Province {
    public String id;
    public String name;
    public List<City> cityList;

    @Override
    public String toString() {
        return name;
    }

    public static class City {
        public String id;
        public String name;
    }
}
