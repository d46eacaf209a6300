/*
 * Mutable holder for role data the game submits: server, role identity and level, VIP level,
 * guild, balance and extra info, plus an integer submitType. All values except submitType are kept
 * as strings as set.
 */
package com.ly.integrate.bean;

public class SubmitExtraDataParams 
{
	/** 提交类型*/
	private int submitType;
	/**角色扩展信息*/
	private String rExInfo; 
	/** VIP等级 */
	private String roleVIPLevel;
	/** 帮派*/
	private String society;
	/** 当前游戏币*/
	private String roleBalance;
	/**服务器ID*/
	private String serverId;
	/**服务器名字*/
	private String serverName;
	/**角色ID*/
	private String roleId;
	/**角色名称*/
	private String roleName;
	/**角色等级*/
	private String roleLevel;
	
	
	/**
	 * Getters return the last value set. Unset strings read as null, and submitType reads as 0.
	 */
	public String getRoleBalance() {
		return roleBalance;
	}
	public String getRoleId() {
		return roleId;
	}
	public String getRoleLevel() {
		return roleLevel;
	}
	public String getRoleName() {
		return roleName;
	}
	public String getRoleVIPLevel() {
		return roleVIPLevel;
	}
	public String getServerId() {
		return serverId;
	}
	public String getServerName() {
		return serverName;
	}
	public String getSociety() {
		return society;
	}
	public int getSubmitType() {
		return submitType;
	}
	public String getrExInfo() {
		return rExInfo;
	}
	/**
	 * Setters store values unchanged. Levels and balance stay strings, so any numeric meaning is
	 * left to whoever reads them.
	 */
	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public void setSociety(String society) {
		this.society = society;
	}
	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}
	public void setrExInfo(String rExInfo) {
		this.rExInfo = rExInfo;
	}
	@Override
	public String toString() {
		// Lists all ten fields as key:value pairs joined by ';', with submitType last under the
		// label "submitType:类型". For example, submitType 1 ends the text with ";submitType:类型1".
		// Unset strings print as null.
		StringBuffer buffer = new StringBuffer();
		buffer.append("serverId:"+serverId).append(";serverName:"+serverName).append(";roleId:"+roleId).
		append(";roleName:"+roleName).append(";roleLevel:"+roleLevel).append(";roleVIPLevel:"+roleVIPLevel).
		append(";roleBalance:"+roleBalance).append(";society:"+society).append(";rExInfo:"+rExInfo).append(";submitType:类型"+submitType);
		return buffer.toString();
	}
	
	
}
