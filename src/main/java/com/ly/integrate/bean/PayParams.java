/*
 * Mutable holder for one purchase request: the order id, product, price, quantity and currency,
 * plus the buying role's server and profile details. Every value except count is kept as a String
 * exactly as it was set. toString gives a semicolon-separated key:value summary of part of the
 * fields.
 */
package com.ly.integrate.bean;

public class PayParams 
{
	/**充值流水号*/
	private String orderId;
	/**货币类型*/
	private String coinType;
	/**货币汇率*/
	private String exchangeRate;
	/**产品编号*/
	private String productId;
	/**产品名称*/
	private String productName;
	/**产品描述*/
	private String productDesc;
	/**角色ID*/
	private String roleId;
	/**角色名称*/
	private String roleName;
	 /**角色等级*/
	private String roleLevel;
	 /**服务器编号*/
	private String serverId;
	/**服务器名称*/
	private String serverName;
	/**角色扩展信息*/
	private String rExInfo;
	/**订单扩展信息*/
	private String oExInfo;
	/**购买数量*/
	private int count;
	/**充值金额*/
	private String money;
	/** VIP等级 */
	private String roleVIPLevel;
	/** 角色阵营 */
	private String roleParty;
	/** 拥有游戏币数量 */
	private String roleBalance;
	
	/**
	 * Getters return whatever was last set. Any string never set reads as null, and count reads as
	 * 0.
	 */
	public String getCoinType()
	{
		return coinType;
	}
	public int getCount() 
	{
		return count;
	}
	public String getExchangeRate()
	{
		return exchangeRate;
	}
	public String getMoney()
	{
		return money;
	}
	public String getOrderId()
	{
		return orderId;
	}
	public String getProductDesc() 
	{
		return productDesc;
	}
	public String getProductId() 
	{
		return productId;
	}
	public String getProductName() 
	{
		return productName;
	}
	public String getRoleBalance()
	{
		return roleBalance;
	}
	public String getRoleId()
	{
		return roleId;
	}
	public String getRoleLevel()
	{
		return roleLevel;
	}
	public String getRoleName()
	{
		return roleName;
	}
	public String getRoleParty()
	{
		return roleParty;
	}
	public String getRoleVIPLevel() 
	{
		return roleVIPLevel;
	}
	public String getServerId()
	{
		return serverId;
	}
	public String getServerName()
	{
		return serverName;
	}
	public String getoExInfo()
	{
		return oExInfo;
	}
	public String getrExInfo()
	{
		return rExInfo;
	}
	/**
	 * Setters store the argument unchanged with no checks, so money and exchangeRate keep whatever
	 * text format the caller used.
	 */
	public void setCoinType(String coinType) 
	{
		this.coinType = coinType;
	}
	public void setCount(int count)
	{
		this.count = count;
	}
	public void setExchangeRate(String exchangeRate) 
	{
		this.exchangeRate = exchangeRate;
	}
	public void setMoney(String money) 
	{
		this.money = money;
	}
	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}
	public void setProductDesc(String productDesc) 
	{
		this.productDesc = productDesc;
	}
	public void setProductId(String productId)
	{
		this.productId = productId;
	}
	public void setProductName(String productName) 
	{
		this.productName = productName;
	}
	public void setRoleBalance(String roleBalance) 
	{
		this.roleBalance = roleBalance;
	}
	public void setRoleId(String roleId) 
	{
		this.roleId = roleId;
	}
	public void setRoleLevel(String roleLevel) 
	{
		this.roleLevel = roleLevel;
	}
	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}
	public void setRoleParty(String roleParty) 
	{
		this.roleParty = roleParty;
	}
	public void setRoleVIPLevel(String roleVIPLevel)
	{
		this.roleVIPLevel = roleVIPLevel;
	}
	public void setServerId(String serverId) 
	{
		this.serverId = serverId;
	}
	public void setServerName(String serverName) 
	{
		this.serverName = serverName;
	}
	public void setoExInfo(String oExInfo) 
	{
		this.oExInfo = oExInfo;
	}
	public void setrExInfo(String rExInfo)
	{
		this.rExInfo = rExInfo;
	}
	@Override
	public String toString() 
	{
		// Builds key:value pairs joined by ';' in a fixed order. orderId appears under the label
		// transactionId. productDesc, exchangeRate, serverName, roleVIPLevel, roleParty and
		// roleBalance are left out. Unset strings print as null; for example, orderId "A1", count
		// 2 and nothing else set begins
		// "transactionId:A1;productId:null;productName:null;money:null;count:2".
		StringBuffer buffer = new StringBuffer();
		buffer.append("transactionId:"+orderId).append(";productId:"+productId).append(";productName:"+productName).
		append(";money:"+money).append(";count:"+count).append(";oExInfo:"+oExInfo).append(";serverId:"+serverId).
		append(";roleId:"+roleId).append(";roleName:"+roleName).append(";roleLevel:"+roleLevel).
		append(";rExInfo:"+rExInfo).append(";coinType:"+coinType);
		return buffer.toString();
	}
	
	
}
