package com.lab.testing.utils;

import java.util.List;

/**
 * Same helpers as MyArraryUtils (the misspelled name), which holds the implementation.
 */
public class MyArrayUtils {

    /**
     * @return 集合大小，null 时为 0
     */
    public static int size(List<?> list) {
        return MyArraryUtils.size(list);
    }

    /**
     * @return 下标处的元素；集合为 null 或下标越界时为 null
     */
    public static Object get(List<?> list, int position) {
        return MyArraryUtils.get(list, position);
    }
}
