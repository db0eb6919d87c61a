/*
 * Serializes a list to a JSON string with a new Gson instance, returning an empty string for a
 * null list.
 */
package com.lab.testing.ui;

import com.google.gson.Gson;

import java.util.List;

public class GsonUtils {

    public static <T> String listToJson(List<T> inspectionItemBeanList) {
        String result = "";
        if (inspectionItemBeanList == null) {
            return result;
        }
        Gson gson = new Gson();
        result = gson.toJson(inspectionItemBeanList);
        return result;
    }

}
