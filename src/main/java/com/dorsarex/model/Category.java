/*
 * Models a category tree node: children sit in categories, and the ancestor path is kept as a
 * "·"-joined string in pNameValue, which setPName fills and getDisplayName puts before the name.
 */
package com.dorsarex.model;

import android.text.TextUtils;

import java.util.List;

public class Category {
    public Integer id;
    public Integer pid;
    public String name;
    public Integer type;
    public Integer level;
    public String desc;
    public String icon;
    public List<Category> categories;
    public String pNameValue = "";

    public Category() {
    }

    /**
     * Follows only the first child at each level and adds "·" after every name, so the result
     * always ends with a separator.
     */
    public String editGoodsDisplayName(Category cobj) {
        String str = cobj.name + "·";
        if ((cobj.categories == null) || (cobj.categories.size() == 0)) return str;
        return str + editGoodsDisplayName(cobj.categories.get(0));
    }

    public String getDisplayName() {
        return TextUtils.isEmpty(this.pNameValue) ? this.name : (this.pNameValue + "·" + this.name);
    }

    /**
     * Drops the trailing separator left by editGoodsDisplayName, e.g. "Food" with first child
     * "Noodles" gives "Food·Noodles·", then "Food·Noodles".
     */
    public String getEditGoodsDisplayName(Category category) {
        String disPlayName = editGoodsDisplayName(category);
        int length = disPlayName.length();
        return disPlayName.substring(0, length - 1);
    }

    /**
     * Builds the ancestor path: setPName("A", "B") stores "A·B", so a category named "C" then
     * displays as "A·B·C"; an empty parent stores pname alone.
     */
    public void setPName(String parent, String pname) {
        if (TextUtils.isEmpty(parent)) {
            this.pNameValue = pname;
        } else {
            this.pNameValue = (parent + "·" + pname);
        }
    }

    public enum CategoryTypeEnum {
        CATEGORY_TYPE_MEAL(2), CATEGORY_TYPE_OTHER(1);
        private int mTypeId;

        private CategoryTypeEnum(int typeId) {
            mTypeId = typeId;
        }

        /**
         * Returns null for any code other than 1 or 2.
         */
        public static CategoryTypeEnum createWithCode(int mTypeId) {
            CategoryTypeEnum result = null;
            switch (mTypeId) {
            case 1:
                result = CATEGORY_TYPE_OTHER;
                break;
            case 2:
                result = CATEGORY_TYPE_MEAL;
                break;
            default:
                break;
            }
            return result;
        }

        public int getTypeId() {
            return mTypeId;
        }
    }
}
