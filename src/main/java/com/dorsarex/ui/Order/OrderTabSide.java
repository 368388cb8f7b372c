/*
 * Names the two tab sides that LunchOrdersActivity switches between.
 */
package com.dorsarex.ui.Order;

enum OrderTabSide
{
    LEFT,
    RIGHT
}
