/*
 * Parses a dictation result JSON: for each element of the ws array it takes the w string of the
 * first element of its cw array and joins them in order.
 */
package com.garneza.ifly;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 听写结果解析：按顺序拼接 ws 中每个词的首选结果
 */
public class IatResultParser {

    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
