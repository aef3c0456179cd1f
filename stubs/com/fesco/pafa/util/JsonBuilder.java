package com.fesco.pafa.util;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the outside class com.fesco.pafa.util.JsonBuilder, which no registry serves; the JSON
 * work is handed on to fastjson.
 */
public class JsonBuilder {

	public static String buildJsonParam(Object obj) {
		return JSON.toJSONString(obj);
	}

	public static <T> T parseObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}
}
