/*
 * Creates a server-side order before payment. startPay shows a blocking progress dialog, packs the
 * pay info, optional custom fields, version, device and app data into one packet, encrypts it and
 * posts it. The requester reports progress to onStateChanged, which decrypts the buffered
 * response, reads the order result and callback URL fields, and ends in afterSuccess or
 * afterFailed. Both close the dialog and hand the outcome to the DoAfter stored by startPay. The
 * dialog, callback and pay info are instance fields, so a second startPay before the first ends
 * replaces them.
 */
package com.belsanex.cn.ganga.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFCbUrl;
import com.belsanex.cn.ganga.base.SFChannelConst;
import com.belsanex.cn.ganga.base.SFConst;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.protocol.AppInfoField;
import com.belsanex.cn.ganga.protocol.CallbackUrlParser;
import com.belsanex.cn.ganga.protocol.CallbackUrlField;
import com.belsanex.cn.ganga.protocol.DeviceInfoField;
import com.belsanex.cn.ganga.protocol.OrderResultParser;
import com.belsanex.cn.ganga.protocol.OrderRequestField;
import com.belsanex.cn.ganga.protocol.OrderResultField;
import com.belsanex.cn.ganga.protocol.PacketHeader;
import com.belsanex.cn.ganga.protocol.PacketReader;
import com.belsanex.cn.ganga.protocol.PacketWriter;
import com.belsanex.cn.ganga.protocol.ParamBlock;
import com.belsanex.cn.ganga.protocol.ParsedPacket;
import com.belsanex.cn.ganga.protocol.VersionField;
import com.belsanex.cn.ganga.download.HttpRequest;
import com.belsanex.cn.ganga.download.HttpRequester;
import com.belsanex.cn.ganga.download.RequestStateListener;
import com.belsanex.cn.ganga.download.RequestState;
import com.belsanex.cn.ganga.utils.GrowableByteBuffer;
import com.belsanex.cn.ganga.utils.CryptoUtil;
import com.belsanex.cn.ganga.utils.Logger;
import com.belsanex.cn.ganga.utils.Utils;

import java.util.Map;
import java.util.Set;

public final class OrderPayer implements RequestStateListener, DoAfter {

	private HttpRequester httpRequester;
	/**
	 * Shared response sink: passed to each HttpRequest and read back in onStateChanged once the
	 * request is Finished.
	 */
	private GrowableByteBuffer byteBuffer;
	
	// 订单创建结果的回调
	private DoAfter callback; 
	
	private PayInfo payInfo;
			
	private ProgressDialog progressDialog;
		
	public OrderPayer() {
		httpRequester = new HttpRequester();
		byteBuffer = new GrowableByteBuffer();
	}

	public final void startPay(Context activity, DoAfter callback, PayInfo payInfo, 
			String consumptionParams, String consumptionOrderId, Map<Integer, String> customFields) {
		
  	  // 创建订单之前，显示“正在产生订单号”的进度通知框。
     // 返回结果时，进度框会被关闭。
		progressDialog = new ProgressDialog(activity);  
		// Not cancelable, so the dialog stays up until afterSuccess or afterFailed dismisses it.
		progressDialog.setCancelable(false);  
		progressDialog.setMessage("正在产生订单号");  
		progressDialog.show();  
			
		this.callback = callback;
		this.payInfo = payInfo;
		
		// 打包要发送到接入平台当次订单的参数。
		try {			
	    	PacketWriter pw = new PacketWriter();
	    	PacketHeader ph = new PacketHeader();
	    	pw.add(ph);
			// Every entry adds one record to a single param block: count goes up by one, then the
			// int key and the value are written, a null value as "". A null map adds no block at
			// all.
			if (customFields != null) {
				ParamBlock paramBlock = new ParamBlock();
				Set<Map.Entry<Integer, String>> params = customFields.entrySet(); 
				for (Map.Entry<Integer, String> p : params) {
					int intValue = p.getKey();
					String value = p.getValue();
					paramBlock.count++;
					GrowableByteBuffer buffer = paramBlock.buffer();
					buffer.writeInt(intValue);
					if (value == null) {
						value = "";
					}
					buffer.writeString(value, 2);
				}
				pw.add(paramBlock);
			}
			// After the header, the packet holds, in this order: the optional param block, the
			// order request, version, device info and app info.
			pw.add(new OrderRequestField(this.payInfo, consumptionParams ,consumptionOrderId));
			pw.add(new VersionField(IUtils.bytesToString(SFChannelConst.VERSION)));
			pw.add(new DeviceInfoField());
			pw.add(new AppInfoField());
	    	
	    	byte[] content = pw.build();
	    	// The response is read in onStateChanged with decrypt(data, 7), which uses the same 7
	    	// as this call.
	    	content = CryptoUtil.encrypt(content, 7, Utils.getCryptoKey());
			
			// 向网站发送支付请求
			HttpRequest req = new HttpRequest(SFConst.ORDER_URL, byteBuffer,
					this,  Utils.getHttpOption());
			req.setPart(HttpRequest.BODY, content);
			// On a non-null return the outcome is left to onStateChanged; a null return falls
			// through to afterFailed("", null) below.
			if (null != httpRequester.execute(req, true)) {
				// 发送成功时不作任何操作
				return;
			} 
		} catch (Exception e) {
			// Any exception while packing, encrypting or sending fails with its toString as the
			// message, and the return keeps the fallback afterFailed below from running a second
			// time.
			afterFailed(e.toString(), e);
			return;
		}
		afterFailed("",null);
	}
	
	@Override
	public final void afterFailed(String exception, Exception e) {
		// Requires the dialog that startPay created; it is nulled here, so each order's outcome
		// may be reported only once.
		progressDialog.dismiss();
		
		progressDialog = null;
		Logger.log("ga", "afterFailed");
		callback.afterFailed(exception, e);
	}
	
	@Override
	public final void afterSuccess(SFOrder order) {
		progressDialog.dismiss();
		progressDialog = null;
		Logger.log("ga", "afterSuccess orderid = " + order.orderId);
		// The pay info's own listener, when set, gets the order number before the caller's
		// callback runs.
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onOderNo(order.orderId);
		}
		callback.afterSuccess(order);
	}
	

	// 计费请求的状态监听
	@Override
	public void onStateChanged(RequestState state) {		
		// Started is ignored; Canceled, Error and Stopped fail at once with an empty message;
		// Finished parses the response; any other state does nothing.
		if (state != RequestState.Started) {
			if (state != RequestState.Canceled && state != RequestState.Error
					&& state != RequestState.Stopped) {
				if (state == RequestState.Finished) {
					// 处理后台返回的订单信息
					try {
						byte[] data = byteBuffer.toBytes();
						byte[] decryptData = CryptoUtil.decrypt(data, 7);
						PacketReader pr = new PacketReader();
						// Parsers are registered by field id, and the same ids, 3 and 292, fetch
						// the parsed fields below.
						pr.register(3, new OrderResultParser());
						pr.register(292, new CallbackUrlParser());
						ParsedPacket parsedPacket = pr.parse(decryptData);
						if (parsedPacket != null) {
							CallbackUrlField callbackUrl = (CallbackUrlField) parsedPacket
									.get(292);
							OrderResultField orderResult = (OrderResultField) parsedPacket
									.get(3);
							
							SFCbUrl cb = null;
							// A callback URL is kept only when its field is present with code 0;
							// otherwise the order carries no cbUrl.
							if (callbackUrl != null && callbackUrl.code == 0) {
								cb = new SFCbUrl();
								cb.cbUrl = callbackUrl.url;
							} 
							// Status 0 succeeds. Status 2 fails with "支付已关闭" (payment closed). Any
							// other status, or a missing order field, fails with "创建订单失败" (order
							// creation failed).
							if (orderResult != null && orderResult.status == 0) {
								SFOrder order = new SFOrder();
								order.orderId = orderResult.orderId;
								if(cb != null)
								{
									order.cbUrl = cb.cbUrl;
								}
								afterSuccess(order);
							} else if(orderResult != null && orderResult.status == 2){  
								afterFailed("支付已关闭",null);
							} else {
								afterFailed("创建订单失败",null);
							}
						} else {
							// A null parse result, or any Throwable while decrypting or parsing,
							// fails with an empty message.
							afterFailed("",null);
						}
					} catch (Throwable t) {
						Logger.log("ga", t.toString());
						afterFailed("",null);
					}
				}
			} else {
				afterFailed("",null);
			}
		}
	}	

}
