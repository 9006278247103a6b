/*
 * Lets a view report whether it is scrolled to its top or bottom edge.
 */
package com.jingchen.pulltorefresh;

public interface Pullable {
    /**
     * 判断是否在滚动到底部
     */
    boolean canPullUp();

    /**
     * 判断是否滚动到顶部
     */
    boolean canPullDown();
}
