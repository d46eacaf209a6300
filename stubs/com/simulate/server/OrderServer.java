package com.simulate.server;

import com.belsanex.cn.ganga.base.SFConst;
import com.belsanex.cn.ganga.protocol.CallbackUrlField;
import com.belsanex.cn.ganga.protocol.OrderResultField;
import com.belsanex.cn.ganga.protocol.PacketHeader;
import com.belsanex.cn.ganga.protocol.PacketReader;
import com.belsanex.cn.ganga.protocol.PacketWriter;
import com.belsanex.cn.ganga.utils.CryptoUtil;
import com.belsanex.cn.ganga.utils.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

/**
 * 渠道聚合 SDK 下单服务器的替身（stand-in），只在 127.0.0.1 上、SFConst.ORDER_URL 的端口监听。
 * 用项目自己的协议和加密类读下单请求，每单回一个新订单号和回调地址（292，code 0）；
 * 读不出请求时回失败（status 1）；测试设置 refuseStatus 时回那个 status（2 为支付已关闭）。
 */
public class OrderServer {

    public static int refuseStatus = 0;

    private static HttpServer server;
    private static int orderCount;

    public static void start() throws IOException {
        final URI orderUrl = URI.create(SFConst.ORDER_URL);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", orderUrl.getPort()), 0);
        server.createContext(orderUrl.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] request = CryptoUtil.decrypt(read(exchange.getRequestBody()), 7);
                PacketWriter writer = new PacketWriter();
                writer.add(new PacketHeader());
                if (new PacketReader().parse(request) == null) {
                    writer.add(new OrderResultField(1, ""));
                } else if (refuseStatus != 0) {
                    writer.add(new OrderResultField(refuseStatus, ""));
                } else {
                    String orderId = "SF" + System.currentTimeMillis() + (++orderCount);
                    writer.add(new OrderResultField(0, orderId));
                    writer.add(new CallbackUrlField(0, "http://127.0.0.1:" + orderUrl.getPort() + "/notify"));
                }
                byte[] answer = CryptoUtil.encrypt(writer.build(), 7, Utils.getCryptoKey());
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }
}
