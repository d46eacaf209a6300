package com.ly.achive;

import com.ly.integrate.bean.SDKConfigData;
import com.quavizo.sdk.utils.HashUtils;
import com.simulate.server.LoopbackServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * LY 服务器的替身（stand-in），只在 127.0.0.1 上、SDK 配置 logUrl 的端口监听：
 * api/login 校验 sign 后按 token 给出用户，api/order 校验 sign 后开新的流水号，
 * 其余上报记在 uploads 里（路径 参数），供测试和示例读取。refuseLogins、refuseOrders 由测试设置时拒绝登录、下单。
 */
public class SimulateServer {

    public static final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());
    public static boolean refuseLogins = false;
    public static boolean refuseOrders = false;

    private static HttpServer server;
    private static String basePath;
    private static String logKey;
    private static String logSecret;
    private static int orderCount;

    public static void start(SDKConfigData config) throws IOException {
        URI logUrl = URI.create(config.getValue("logUrl"));
        basePath = logUrl.getPath();
        logKey = config.getValue("logKey");
        logSecret = config.getValue("logSecret");
        server = LoopbackServer.start(logUrl.getPort(), basePath, new LoopbackServer.Answer() {
            @Override
            public byte[] answer(String path, byte[] body) throws Exception {
                return SimulateServer.answer(path.substring(basePath.length()), readForm(body)).getBytes("UTF-8");
            }
        });
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String answer(String path, Map<String, String> form) {
        try {
            if ("api/login".equals(path)) {
                String token = form.get("token");
                if (!HashUtils.md5Hex(token + form.get("advChannel") + logKey).equals(form.get("sign"))) {
                    return failure(401, "sign error");
                }
                if (refuseLogins) {
                    return failure(403, "login refused");
                }
                JSONObject data = new JSONObject();
                data.put("userId", "ly" + HashUtils.md5Hex(token).substring(0, 10));
                data.put("token", token);
                return new JSONObject().put("code", 200).put("data", data).toString();
            }
            if ("api/order".equals(path)) {
                String sign = HashUtils.md5Hex(form.get("userId") + form.get("productId") + form.get("channel")
                        + form.get("gameZoneId") + form.get("roleId") + form.get("gameOrderId")
                        + logKey + logSecret);
                if (refuseOrders || !logKey.equals(form.get("appKey")) || !sign.equals(form.get("sign"))) {
                    return failure(403, "order refused");
                }
                JSONObject data = new JSONObject();
                data.put("transactionId", "LY" + System.currentTimeMillis() + (++orderCount));
                data.put("oExInfo", form.get("gameOrderId"));
                return new JSONObject().put("code", 200).put("error_msg", "").put("data", data).toString();
            }
            uploads.add(path + " " + form);
            return new JSONObject().put("code", 200).put("error_msg", "").toString();
        } catch (Exception e) {
            return failure(500, e.toString());
        }
    }

    private static String failure(int code, String message) {
        return "{\"code\":" + code + ",\"error_msg\":" + JSONObject.quote(message) + "}";
    }

    /** 读出表单（application/x-www-form-urlencoded） */
    public static Map<String, String> readForm(byte[] body) throws IOException {
        Map<String, String> form = new TreeMap<String, String>();
        for (String pair : new String(body, "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
