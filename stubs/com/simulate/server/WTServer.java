package com.simulate.server;

import com.ly.achive.SimulateServer;
import com.quavizo.sdk.utils.HashUtils;
import com.simulate.channel.SimulateChannel;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * WT 服务器（登录验证和下单）的替身（stand-in），只在 127.0.0.1 上、SDK 配置 WT_ServerUrl 的端口监听。
 * login：按渠道替身的规则（SimulateChannel.tokenFor）验证 extension（channelId*+*userId*+*token）里的 token；
 * pay：每次给一个新订单号。测试设置 refuseLogin 时拒绝登录（state 0）。
 */
public class WTServer {

    public static boolean refuseLogin = false;

    private static HttpServer server;
    private static int orderCount;

    public static void start(String serverUrl) throws IOException {
        URI uri = URI.create(serverUrl);
        server = LoopbackServer.start(uri.getPort(), uri.getPath(), new LoopbackServer.Answer() {
            @Override
            public byte[] answer(String path, byte[] body) throws Exception {
                return WTServer.answer(path, SimulateServer.readForm(body)).getBytes("UTF-8");
            }
        });
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String answer(String path, Map<String, String> form) throws Exception {
        JSONObject data = new JSONObject();
        if (path.endsWith("/login")) {
            String[] parts = form.get("extension").split("\\*\\+\\*");
            String channelId = URLDecoder.decode(parts[0], "UTF-8");
            String userId = URLDecoder.decode(parts[1], "UTF-8");
            String token = URLDecoder.decode(parts[2], "UTF-8");
            if (refuseLogin || !SimulateChannel.tokenFor(userId).equals(token)) {
                return "{\"state\":0,\"msg\":\"token invalid\"}";
            }
            data.put("userID", form.get("appID") + "_" + userId);
            data.put("token", HashUtils.md5Hex(token + form.get("appID")));
            data.put("platform", channelId);
            data.put("chanenlLable", "simulate");
            data.put("channelName", "模拟渠道");
        } else if (path.endsWith("/pay")) {
            data.put("orderID", "WT" + System.currentTimeMillis() + (++orderCount));
        } else {
            return "{\"state\":0}";
        }
        return new JSONObject().put("state", 1).put("data", data).toString();
    }
}
