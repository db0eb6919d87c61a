package com.lab.testing.utils;

import java.util.List;

/**
 * 集合工具类：对 null 集合和越界下标都安全
 */
public class MyArraryUtils {

    /**
     * @return 集合大小，null 时为 0
     */
    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * @return 下标处的元素；集合为 null 或下标越界时为 null
     */
    public static Object get(List<?> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * 清空集合，null 时不做任何事
     */
    public static void clear(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 把 src 的元素追加到 dst 末尾；任一为 null 时不做任何事
     */
    public static <T> void addAll(List<T> dst, List<? extends T> src) {
        if (dst != null && src != null) {
            dst.addAll(src);
        }
    }
}
