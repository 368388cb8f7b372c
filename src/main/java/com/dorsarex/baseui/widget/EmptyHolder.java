package com.dorsarex.baseui.widget;

/* package */ class EmptyHolder {
}
