package com.talroza.yundongme.utils;

/**
 * 带有此interface的view说明实现下拉或者上拉加载更多功能
 *
 */
public interface Pullable {

    /**
     * 检查是否可以下拉
     *
     * @return 是否可以下拉
     */
    boolean canPullDown();

    /**
     * 检查是否可以上拉
     *
     * @return 是否可以上拉
     */
    boolean canPullUp();
}
