package com.simulate.server;

import com.belsanex.cn.ganga.base.SFConst;
import com.belsanex.cn.ganga.protocol.CallbackUrlField;
import com.belsanex.cn.ganga.protocol.OrderResultField;
import com.belsanex.cn.ganga.protocol.PacketHeader;
import com.belsanex.cn.ganga.protocol.PacketReader;
import com.belsanex.cn.ganga.protocol.PacketWriter;
import com.belsanex.cn.ganga.utils.CryptoUtil;
import com.belsanex.cn.ganga.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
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
        server = LoopbackServer.start(orderUrl.getPort(), orderUrl.getPath(), new LoopbackServer.Answer() {
            @Override
            public byte[] answer(String path, byte[] body) {
                PacketWriter writer = new PacketWriter();
                writer.add(new PacketHeader());
                if (new PacketReader().parse(CryptoUtil.decrypt(body, 7)) == null) {
                    writer.add(new OrderResultField(1, ""));
                } else if (refuseStatus != 0) {
                    writer.add(new OrderResultField(refuseStatus, ""));
                } else {
                    String orderId = "SF" + System.currentTimeMillis() + (++orderCount);
                    writer.add(new OrderResultField(0, orderId));
                    writer.add(new CallbackUrlField(0, "http://127.0.0.1:" + orderUrl.getPort() + "/notify"));
                }
                return CryptoUtil.encrypt(writer.build(), 7, Utils.getCryptoKey());
            }
        });
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
