/*
 * Converts between JSON text and Map, List and String[] forms with org.json, reads a bean's
 * getters into a map by reflection, and writes a map as flat JSON by hand. The parsing methods
 * return null for null or empty input, and also when the outer JSON text does not parse, after
 * logging the error. maptoJsonString writes every key and value as a quoted JSON string, using
 * escapeJson.
 */
package sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:灵活构建数据结构 Json数据格式，Map集合，List集合，实体Bean等 互相转换
 */
public class JsonUtil {

    /**
     * Description：将javaBean 转换成Map
     *
     * @param object
     *            javaBean对象
     * @return Map对象
     */
    public static Map<String, Object> beanToMap(Object object) {
        Map<String, Object> map = new HashMap<String, Object>();
        // getDeclaredMethods covers only methods declared on the object's own class, so inherited
        // getters are skipped.
        Method[] methods = object.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().startsWith("get") && method.getParameterTypes().length == 0) {
                // The whole name is lowercased before "get" is cut off, so getUserName becomes the
                // key "username".
                String field = method.getName().toLowerCase(Locale.ENGLISH).substring(3);
                Object value = null;
                try {
                    method.setAccessible(true);
                    value = method.invoke(object);
                } catch (Exception e) {
                    LogUtil.e("error"+e.toString());
                }
                // A null result or a failed invocation is stored as "", and every other value is
                // stored as its toString text.
                map.put(field, (value == null ? "" : value.toString()));
            }
        }
        return map;
    }

    /**
     * 将json格式的字符串转换成Map对象
     *
     * @param json
     *            字符串
     * @return Map集合对象
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> result = null;
        if (null != json && json.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                @SuppressWarnings("unchecked")
                Iterator<String> keys = jsonObject.keys();
                result = new HashMap<String, Object>();
                while (keys.hasNext()) {
                    String key = String.valueOf(keys.next());
                    // Values keep their org.json types, so a nested object stays a JSONObject.
                    Object value = jsonObject.get(key);
                    result.put(key, value);
                }
            } catch (JSONException e) {
                LogUtil.e("error:json->%s", e.toString());
            }

        }
        return result;
    }

    /**
     * 将json 格式的字符串转换成 List集合对象
     *
     * @param json
     *            json格式字符串
     * @return 集合封装了Map对象
     */
    public static List<Map<String, Object>> jsonObjectToList(String json) {
        List<Map<String, Object>> result = null;
        if (null != json && json.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                result = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject gives null for elements that are not objects, so [{"a":1},2]
                    // yields a list holding one map.
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        // 不是对象的元素跳过
                        continue;
                    }
                    @SuppressWarnings("unchecked")
                    Iterator<String> keys = jsonObject.keys();
                    Map<String, Object> map = new HashMap<String, Object>();
                    while (keys.hasNext()) {
                        String key = String.valueOf(keys.next());
                        Object value = jsonObject.get(key);
                        map.put(key, value);
                    }
                    result.add(map);
                }

            } catch (JSONException e) {
                LogUtil.e("error:jsonObject->%s", e.toString());
            }

        }
        return result;
    }

    /**
     * 将json格式的数组字符串转换成数组字符串结构
     *
     * @param json
     *            json格式数组字符串
     * @return 字符串数组
     */
    public static String[] jsonArrayToStringArray(String json) {
        String[] result = null;
        if (null != json && json.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                result = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is stringified, so [1,"x"] becomes {"1","x"}.
                    result[i] = String.valueOf(jsonArray.get(i));
                }

            } catch (JSONException e) {
                LogUtil.e("error:jsonArray->%s", e.toString());
            }

        }
        return result;
    }

    /**
     * 自定义Map结构转换成Json格式字符串
     * @param map 数据
     * @return Json格式字符串，map为空时返回空字符串
     */
    public static String maptoJsonString(Map<String, Object> map) {
        StringBuffer sBuffer = new StringBuffer();
        // An empty or null map gives "", not "{}".
        if (null == map || map.isEmpty() || map.size() == 0) {
            return sBuffer.toString();
        }
        sBuffer.append("{");
        for (String key : map.keySet()) {
            // Every value is quoted, so Integer 5 becomes "5" and a null value becomes the string
            // "null".
            sBuffer.append("\"" + escapeJson(String.valueOf(key)) + "\":\""
                    + escapeJson(String.valueOf(map.get(key))) + "\",");
        }
        // Removes the comma after the last pair, giving for example {"a":"1","b":"2"}.
        sBuffer.deleteCharAt(sBuffer.lastIndexOf(","));

        sBuffer.append("}");
        return sBuffer.toString();
    }

    /**
     * 转义Json字符串中的反斜杠、双引号和控制字符
     */
    private static String escapeJson(String text) {
        StringBuilder escaped = new StringBuilder();
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again.
        for (char c : text.replace("\\", "\\\\").replace("\"", "\\\"").toCharArray()) {
            escaped.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return escaped.toString();
    }

}
