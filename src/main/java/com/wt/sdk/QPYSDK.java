/*
 * Connects the game-side WTSDK to the SFOnlineHelper channel SDK. initSDK stores the activity,
 * reads the parameters, forwards lifecycle events and starts SFOnlineHelper init, which registers
 * a login listener. A channel login is turned into a "*+*"-joined extension and checked by
 * LoginTask; a state-1 reply marks the user logged in and goes to WTSDK as a login or
 * account-switch result. pay fetches an order via PayTask before SFOnlineHelper.pay, and
 * submitExtendData maps dataType and channel ID to setData events. exit, logout, pay,
 * submitExtendData and switchLogin do nothing until the init callback sets isInit.
 */
package com.wt.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.net.LoginTask;
import com.wt.sdk.net.OnTaskStatusListener;
import com.wt.sdk.net.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.LogUtil;

public class QPYSDK {
	/**
	 * Shared instance, created by the first getInstance call and returned to every later call.
	 */
	private static QPYSDK s_instance;

	private static final String TAG = "QPYSDK"; // SDK 标识

	private Activity mActivity;

	/**
	 * Filled from the "notifyUrl" parameter and handed to SFOnlineHelper.pay as its callback URL;
	 * stays empty if initSDK gets null params.
	 */
	private String payURL = ""; // 支付异步 URL

	private String WT_AppKey; // AppKey

	private String ProductKey;
	private String ProductCode;

	/**
	 * Set from IUtils when init succeeds, then replaced by the URL-encoded channel ID at each
	 * login success; submitExtendData compares it against fixed channel IDs to choose event names
	 * and extra fields.
	 */
	private static String yjChannelId = ""; // 渠道 ID
	/**
	 * Becomes true only in the init success callback and is never reset here.
	 */
	private boolean isInit = false;
	/**
	 * Set true only when the server login check returns state 1; cleared by login failure, logout
	 * or any other check state.
	 */
	private boolean isLogin = false;
	/**
	 * Set by switchLogin and passed to WTSDK.onLogout; the next successful login check clears it
	 * and reports onSwitchAccount instead of onLoginResult.
	 */
	private boolean isSwitchAccount = false;
	private Integer WT_AppID;
	private Integer WT_ChannelID;
	/**
	 * URL-encoded channel user ID saved at login success; pay puts it in the second slot of the
	 * payment extension.
	 */
	private String userId = "";

	public static QPYSDK getInstance() {
		if (s_instance == null) {
			s_instance = new QPYSDK();
		}
		return s_instance;
	}

	/**
	 * 解析 SDK 参数
	 * 
	 * @param pInfo
	 */
	private void parseSDKParams(SDKParams pInfo) {
		// With null params every field keeps its value. getInt gives null for a missing key and
		// throws NumberFormatException for non-numeric text.
		if (pInfo != null) {
			WT_AppID = pInfo.getInt("WT_AppID");
			WT_AppKey = pInfo.getString("WT_AppKey");
			WT_ChannelID = pInfo.getInt("WT_ChannelID");
			payURL = pInfo.getString("notifyUrl");
		}
	}

	/**
	 * 验证登陆正确性
	 */
	private void sdkLoginCheck(String pExtension) {
		// extension 中含登录 token，不写入日志
		Log.e(TAG, "登录验证");
		// The extension carries channel ID, user ID and token; the task's JSON reply arrives in
		// onPostExecute below.
		LoginTask lTask = new LoginTask(this.mActivity, pExtension);
		lTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {

			@Override
			public void onPostExecute(String pResultJson) {

				Log.d("WTSDK", "执行了这里 " + pResultJson);

				try {

					// Expected reply has an int "state" and, on success, a "data" object, e.g.
					// {"state":1,"data":{...}}.
					JSONObject lResult = new JSONObject(pResultJson);
					int lState = lResult.getInt("state");
					Log.d("WTSDK", "执行了这里 state " + lState);
					if (lState == 1) {

						isLogin = true;
						// The channel ID from the parameters is added to the server's login data,
						// so the game receives both in one JSON string.
						lResult.getJSONObject("data").put("WT_ChannelID", WT_ChannelID);

						// The flag is cleared here so a later plain login is reported as
						// onLoginResult.
						if (isSwitchAccount) {
							isSwitchAccount = false;
							WTSDK.getInstance().onSwitchAccount(lResult.toString());
						} else {
							Log.e("WTSDK", "执行了这里 onLoginResult ");
							WTSDK.getInstance().onLoginResult(lResult.toString());
						}
					} else {
						// Any state other than 1 only clears the flag; the game gets no callback.
						isLogin = false;
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing "state" is only printed; no callback is made.
					e.printStackTrace();
				}
			}

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

		});
		lTask.execute();
	}

	/**
	 * Registers a WTSDK adapter that passes host activity events to SFOnlineHelper with the stored
	 * mActivity. onCreate, onStart and onBackPressed only call super.
	 */
	private void setActivityCallBack() {
		WTSDK.getInstance().setActivityCallback(
				new ActivityCallbackAdapter() {
					@Override
					public void onActivityResult(int requestCode, int resultCode, Intent data) {
						super.onActivityResult(requestCode, resultCode, data);
						SFOnlineHelper.onActivityResult(mActivity, requestCode, resultCode, data);
					}

					@SuppressLint("NewApi")
					@Override
					public void onBackPressed() {
						super.onBackPressed();
					}

					@Override
					public void onCreate() {
						super.onCreate();
					}

					@Override
					public void onDestroy() {
						super.onDestroy();
						SFOnlineHelper.onDestroy(mActivity);
					}

					@Override
					public void onNewIntent(Intent intent) {
						super.onResume();
						SFOnlineHelper.onNewIntent(mActivity, intent);
					}

					@Override
					public void onPause() {
						super.onPause();
						SFOnlineHelper.onPause(mActivity);
					}

					@Override
					public void onRestart() {
						super.onRestart();
						SFOnlineHelper.onRestart(mActivity);
					}

					@Override
					public void onResume() {
						super.onResume();
						SFOnlineHelper.onResume(mActivity);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onStop() {
						super.onStop();
						SFOnlineHelper.onStop(mActivity);
					}
				});
	}

	/**
	 * 退出游戏
	 */
	public void exit(final ExitIAPListener exitIAPListener) {
		// Before init succeeds, exit does nothing and the listener is never called.
		if (isInit) {
			SFOnlineHelper.exit(mActivity, new SFOnlineExitListener() {
								
				@Override
				public void onSDKExit(boolean isExit) {
					
					// When the channel's own exit flow confirms, the process ends at once and
					// exitIAPListener is not called.
					if(isExit){
						System.exit(0);
					}
				
				}
					
				@Override
				public void onNoExiterProvide() {

					AlertDialog.Builder builder = new AlertDialog.Builder( mActivity);
					builder.setTitle("退出");
					builder.setMessage("确定要退出游戏吗？");

					builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
					
							exitIAPListener.onFinish();
					
							
						}
					});

					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							
						}
					});

					builder.show();
				}
			});
		}
	}

	/**
	 * 登录
	 */
	public void goLogin() {
		// Posted to the activity's UI thread, so callers may be on any thread. mActivity must
		// already be set by initSDK.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.e(TAG, "SDK login===============222222");
				SFOnlineHelper.login(mActivity, "Login");
			}
		});
	}

	/**
	 * 初始化SDK
	 */
	public void initQPYSDK(final Activity activity) {
		Log.e(TAG, "=============SDK初始化");

		// The init result arrives asynchronously. Codes are compared ignoring case; a code other
		// than "success" or "fail" changes nothing, and only success sets isInit.
		SFOnlineHelper.onCreate(activity, new SFOnlineInitListener() {

			@Override
			public void onResponse(String pResultCode, String pResultMsg) {

				if (pResultCode.equalsIgnoreCase("success")) {
					yjChannelId = IUtils.getChannelId(activity);
					Log.e(TAG, "+++++++++初始化成功的回调" + "     当前渠道:" + yjChannelId);
					QPYSDK.this.isInit = true;
				} else if (pResultCode.equalsIgnoreCase("fail")) {
					Log.e(TAG, "+++++++++初始化失败的回调+++" + pResultMsg);
				}

			}
		});

		// This one listener serves every later login, account switch and logout.
		SFOnlineHelper.setLoginListener(activity, new SFOnlineLoginListener() {

			@Override
			public void onLoginFailed(String reason, Object context) {
				isLogin = false;
				Log.e(TAG, "+++++++++登录失败===reason========" + reason);
			}

			@Override
			public void onLoginSuccess(final SFOnlineUser user, Object context) {
				Log.e(TAG, "+++++++++SDK登陆成功user===" + user.toString());
				String channelId;
				String userId;
				String token;
				try {
					// Each part is encoded in UTF-8 URL form before joining, e.g. a space becomes
					// "+". If encoding throws, no login check runs.
					channelId = URLEncoder.encode(user.getChannelId(), "utf-8");
					yjChannelId = channelId;
					userId = URLEncoder.encode(user.getChannelUserId(), "utf-8");
					QPYSDK.this.userId = userId;
					token = URLEncoder.encode(user.getToken(), "utf-8");
					Log.e(TAG, "+++++++++SDK登陆成功channelID===" + user.getChannelId());
					Log.e(TAG, "+++++++++SDK登陆成功userId===" + user.getChannelUserId());
					Log.e(TAG, "+++++++++SDK登陆成功token===***");
					// Example: channel "c1", user "u9", token "t" give "c1*+*u9*+*t".
					String lExtension = channelId + "*+*" + userId + "*+*" + token;
					sdkLoginCheck(lExtension); // 验证登录正确性
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onLogout(Object customParams) {
				isLogin = false;
				Log.e(TAG, "+++++++++登出成功===onLogout========" + customParams.toString());
				LogUtil.e("SDK----注销操作", "----------------回到到lua登出游戏！！！！");
				// Passes isSwitchAccount, which is true while a switchLogin is in progress, so
				// WTSDK can tell that case from a plain logout.
				WTSDK.getInstance().onLogout(isSwitchAccount);
			}
		});
	}

	/**
	 * 打开SDK
	 */
	public void initSDK(Activity activity, SDKParams sdkParam) {
		// The activity is stored first because the lifecycle adapter and init listeners use
		// mActivity, and params are parsed before init starts.
		this.mActivity = activity;
		// 解析SDKParams参数列表
		parseSDKParams(sdkParam);
		setActivityCallBack();
		initQPYSDK(mActivity);
	}

	/**
	 * 登录
	 */
	public void login() {
		// Any current session is closed first; logout itself skips this unless initialised and
		// logged in.
		logout();
		if (isInit) {
			goLogin();
		} else {
			// If init has not finished, the calling thread blocks for 2000 ms, then goLogin runs
			// whether or not init has completed. If interrupted, no login is started.
			try {
				Thread.sleep(2000);
				goLogin();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注销
	 */
	public void logout() {
		// Does nothing unless both initialised and logged in.
		if (isInit && isLogin) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Log.e(TAG, "SDK logout===============222222");
					SFOnlineHelper.logout(mActivity, "LoginOut");
				}
			});
		}
	}

	/**
	 * 先取得订单号，再调用 SDK 支付
	 */
	public void pay(Activity activity, PayParam param) {

		// Without init and login, pay returns silently and no task or callback runs.
		if (isInit && isLogin) {

			// 创建任务
			PayTask task = new PayTask(activity, param);
			task.setOnTaskStatusListener(new OnTaskStatusListener<String>() {

				@Override
				public void onPostExecute(String result) {
					Log.d(TAG, "获取订单号返回：" + result);
					try {
						// Only state 1 with data.orderID goes on to SFOnlineHelper.pay; other
						// states are dropped without notice.
						JSONObject jobj = new JSONObject(result);
						int state = jobj.getInt("state");
						if (state == 1) {// 获取到订单号 调用支付
							JSONObject data = jobj.getJSONObject("data");
							String orderNo = data.getString("orderID");
							// The amount is passed to SFOnlineHelper.pay unchanged from
							// PayParam.getMoney.
							int price = param.getMoney();
							String allianceID = param.getServerId() + "";// 游戏中的allianceID对应服务器id
							String allianceName = param.getServerName(); // 游戏中的allianceName对应服务器name
							String gameUserID = param.getRoleId();// 游戏用户id
							String gameUserName = param.getRoleName();// 游戏用户name
							String gameLv = param.getRoleLevel() + "";
							String vipLv = param.getVip(); // vip等级
							String balance = param.getGameGold();// 余额
							String partyName = param.getPartyName();
							if (!partyName.equals("无"))
								partyName = param.getPartyName();

							param.getProductId(); // 游戏产品代码
							String productName = param.getProductName();
							// 透传参数：puId**userId**roleId**serverId**productId**1
							String extension = param.getPuId() + "**"
									+ userId + "**" + param.getRoleId()
									+ "**" + param.getServerId() + "**"
									+ param.getProductId() + "**1";

							Log.e("QPYSDK", "-------------开始支付");
								Log.e("QPYSDK", "------------money=" + price
										+ "productName=" + productName
										+ "buyNum=1extension=" + extension);
							Log.e(TAG, "------------payURL:" + payURL);
							// Quantity is fixed at 1, matching the extension's trailing "**1". For
							// example, puId 7, user "u9", role "r1", server 3 and product "p" give
							// "7**u9**r1**3**p**1". The result listener only logs, so the game
							// hears nothing back from here.
							SFOnlineHelper.pay(mActivity, price, productName,
									1, extension, payURL,
									new SFOnlinePayResultListener() {

										@Override
										public void onSuccess(String st) {
											Log.e(TAG, "==============支付成功++" + st);
										}

										@Override
										public void onOderNo(String st) {
											Log.e(TAG, "==============onOderNo+++" + st);
										}

										@Override
										public void onFailed(String st) {
											Log.e(TAG, "==============支付失败++" + st);
										}
									});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPreExecute() {
				}

				@Override
				public void onProgressUpdate(Void... values) {

				}

			});
			task.execute();
		}
	}

	/**
	 * 闪屏
	 */
	public void splash() {
		// Only logs; no splash is shown here.
		Log.e(TAG, "闪屏---------------");
	}

	/**
	 * 提交玩家数据，按 dataType 和渠道分别上报
	 */
	public void submitExtendData(UserExtraData data) {
		// Reports are dropped unless initialised and logged in.
		if (isInit && isLogin) {
			String alliancePostionId;
			String alliancePostionName;

			JSONObject roleInfo = new JSONObject();
			try {
				int dataType = data.getDataType();
				Log.e(TAG, "-------------SDK数据上报类型： " + dataType);
				String roleId = data.getRoleID();
				String roleName = data.getRoleName();
				String roleLevel = data.getRoleLevel();
				String gender;
				String serverId = data.getServerID() + "";
				String serverName = data.getServerName();
				String balance = data.getGameGold();
				String vipLv = data.getVipLevel() + "";
				String partyName;

				// getLegionName and getSexID must not be null, since equals is called on their
				// results.
				if(data.getLegionName().equals("无")){
					partyName = "无";
				}else{
					partyName = data.getLegionName();
				}

				String partId = data.getAllianceId();
				String roleCtime = data.getRoleCreateTime();
				String roleLeveMTime = data.getRoleChangeTime();
				Log.e(TAG, "-------------性别为： " + data.getSexID());
				// Only "1" maps to "男"; any other value, such as "0" or "2", maps to "女".
				if (data.getSexID().equals("1")) {
					gender = "男";
				} else {
					gender = "女";
				}

				String power = data.getPower();

				// These fixed values are sent only in the extra fields added for one channel
				// below.
				String professionId = "0";
				String profession = "无";

				String balanceId = "0";

				alliancePostionId = data.getAlliancePostionId();

				alliancePostionName = data.getAlliancePostionName();

				Log.e(TAG,
						"--------------数据上报信息为："+ "roleId=" + roleId + 
						"roleName=" + roleName + 
						"roleLevel=" + roleLevel + 
						"gender=" + gender + 
						"power=" + power + 
						"serverId=" + serverId + 
						"serverName=" + serverName + 
						"balance=" + balance + 
						"vip=" + vipLv + 
						"partyName=" + partyName + 
						"partyId=" + partId + 
						"partyPositionId=" + alliancePostionId + 
						"partyPositionName=" + alliancePostionName +
						"roleCtime=" + roleCtime + 
						"roleLeveMTime=" + roleLeveMTime);

				// Role data goes to SFOnlineHelper on every report, before and whatever the event
				// below.
				SFOnlineHelper.setRoleData(mActivity, roleId, roleName, roleLevel,serverId, serverName);

				roleInfo.put("roleId", roleId);
				roleInfo.put("roleName", roleName);
				// Zero values are raised: roleLevel "0" is sent as the int 1, otherwise the string
				// as given; serverId "0" becomes "1".
				roleInfo.put("roleLevel", "0".equals(roleLevel) ? 1 : roleLevel);
				roleInfo.put("zoneId", "0".equals(serverId) ? "1" : serverId);
				roleInfo.put("zoneName", serverName);
				roleInfo.put("balance", balance);
				roleInfo.put("vip", vipLv);
				// The placeholder "无" is sent as "无帮派".
				roleInfo.put("partyName", partyName.equals("无") ? "无帮派" : partyName);
				roleInfo.put("roleCTime", roleCtime);
				roleInfo.put("roleLevelMTime", roleLeveMTime);

				try {
					// The change time is treated as seconds and multiplied by 1000 so it can be
					// set against the currentTimeMillis log below.
					Log
							.e(TAG, "lv Time11111=================" + Long.parseLong(roleLeveMTime) * 1000);
					Log
							.e(TAG, "lv Time=================" + (Long.parseLong(roleLeveMTime) * 1000 - 2000));
				} catch (NumberFormatException e) {
					// 时间不是数字时只是不打印，照常上报
				}
				Log
						.e(TAG, "当前时间=================" + System.currentTimeMillis());

				// One channel ID gets extra fields: profession, gender, Power and balance ID, name
				// and amount.
				if (yjChannelId.equals("FAC039D8459CFB1B")) {
					roleInfo.put("professionId", professionId);
					roleInfo.put("profession", profession);
					roleInfo.put("gender", gender);
					roleInfo.put("Power", power);
					roleInfo.put("balanceId", balanceId);
					roleInfo.put("balanceName", "元宝");
					roleInfo.put("balanceNum", balance);
				}

				// dataType picks the event. Types 1 and 5 send nothing beyond setRoleData, and
				// several types send only for certain channel IDs.
				switch (dataType) {
					case 1:
						break;
					case 2: // 角色信息 创建成功上报服务器
						if (yjChannelId.equals("059306802E28F21C")) {
							SFOnlineHelper.setData(mActivity, "postActivitionData", roleInfo.toString());
							SFOnlineHelper.setData(mActivity, "postNewcomerData", roleInfo.toString());
						} else if (yjChannelId.equals("D61E8AC0DA70BD83")) {
							SFOnlineHelper.setData(mActivity, "tutorialstarts", roleInfo.toString());
						} else {
							SFOnlineHelper.setData(mActivity, "createrole", roleInfo.toString());
						}
						break;
					case 3: // 进入游戏
						Log.e(TAG, "乐玩数据上报===============channelID:" + yjChannelId);
						if (yjChannelId.equals("2BE115F03999EFA6")) {
							Log.e(TAG, "乐玩数据上报===============222222");
							SFOnlineHelper.setData(mActivity, "enterGame", roleInfo.toString());
						} else if (yjChannelId.equals("02458D65120AA96F")) {
							SFOnlineHelper.setData(mActivity, "gamestart", roleInfo.toString());
						} else if (yjChannelId.equals("059306802E28F21C")) {
							SFOnlineHelper.setData(mActivity, "postRoleLoginData", roleInfo.toString());
						} else if (yjChannelId.equals("164B940D82A0EC42") || yjChannelId.equals("D61E8AC0DA70BD83")) {
							// 这两个渠道进入游戏时不上报
						} else {
							Log.e(TAG, "数据上报========000000=======channelID:" + yjChannelId);
							Log.e(TAG, "数据上报========000000=======roleInfo.toString():" + roleInfo.toString());
							SFOnlineHelper.setData(mActivity, "enterServer", roleInfo.toString());
							Log.e(TAG, "enterServer====当前时间=================" + System.currentTimeMillis());
						}
						break;
					case 4: // 等级提升
						SFOnlineHelper.setData(mActivity, "levelup", roleInfo.toString());
						break;
					case 5:
						break;
					// Types 6 to 9 report only for the channel IDs checked in each case; other
					// channels send nothing.
					case 6:// 充值成功后上报
						if (yjChannelId.equals("059306802E28F21C")) {
							SFOnlineHelper.setData(mActivity, "postPostPayData", roleInfo.toString());
						}
						break;
					case 7:
						if (yjChannelId.equals("059306802E28F21C")) {
							SFOnlineHelper.setData(mActivity, "postNewcomerData", roleInfo.toString());
						} else if (yjChannelId.equals("D61E8AC0DA70BD83")) {
							SFOnlineHelper.setData(mActivity, "tutorialstarts", roleInfo.toString());
						}
						break;
					case 8:
						if (yjChannelId.equals("D61E8AC0DA70BD83")) {
							SFOnlineHelper.setData(mActivity, "tutorialcompletes", roleInfo.toString());
						}
						break;
					case 9:
						if (yjChannelId.equals("164B940D82A0EC42")) {
							SFOnlineHelper.setData(mActivity, "realnamereg", roleInfo.toString());
						}
						break;
					default:
						// Any dataType outside 1 to 9, such as 0 or 10, is reported as
						// "enterServer".
						SFOnlineHelper.setData(mActivity, "enterServer", roleInfo.toString());
				}
			} catch (JSONException e) {
				// If a put fails, every later step, including setData, is skipped; setRoleData has
				// already been sent.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 切换账号
	 */
	public void switchLogin() {
		// The flag is set before login() so the logout it triggers and the next login check both
		// see a switch in progress.
		if (isInit) {

			Log.e(TAG, "切换账号---------------");
			isSwitchAccount = true;
			login();
		}
	}
}
