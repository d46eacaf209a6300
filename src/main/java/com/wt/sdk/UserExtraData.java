/*
 * Plain bean of player data for reporting: data type, user, role, server, vip, guild, gold, times,
 * sex, power and alliance details. The int fields dataType, serverID and vipLevel read 0 until
 * set, and every other field is text that reads null until set. Values are stored exactly as
 * given, with no checks.
 */
package com.wt.sdk;

/**
 * 玩家数据上报的参数
 */
public class UserExtraData {

	/**
	 * The numeric kind of report; 0 means no setter has been called.
	 */
	private int dataType;
	private String uid;
	private String roleID;
	private String roleName;
	/**
	 * Text here, while PayParam holds roleLevel as an int.
	 */
	private String roleLevel;
	/**
	 * An int here, while PayParam's serverId is text with different capitalisation, so copying
	 * between the two needs parsing.
	 */
	private int serverID;
	private String serverName;
	private int vipLevel;
	private String legionName;
	private String gameGold;
	/**
	 * Kept as text, so their format is whatever the caller supplies; nothing here parses or orders
	 * them.
	 */
	private String roleCreateTime;
	private String roleChangeTime;
	private String sexID;
	private String power;
	private String allianceId;
	private String alliancePostionId;
	private String alliancePostionName;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getLegionName() {
		return legionName;
	}

	public void setLegionName(String legionName) {
		this.legionName = legionName;
	}

	public String getGameGold() {
		return gameGold;
	}

	public void setGameGold(String gameGold) {
		this.gameGold = gameGold;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getRoleChangeTime() {
		return roleChangeTime;
	}

	public void setRoleChangeTime(String roleChangeTime) {
		this.roleChangeTime = roleChangeTime;
	}

	public String getSexID() {
		return sexID;
	}

	public void setSexID(String sexID) {
		this.sexID = sexID;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getAllianceId() {
		return allianceId;
	}

	public void setAllianceId(String allianceId) {
		this.allianceId = allianceId;
	}

	public String getAlliancePostionId() {
		return alliancePostionId;
	}

	public void setAlliancePostionId(String alliancePostionId) {
		this.alliancePostionId = alliancePostionId;
	}

	public String getAlliancePostionName() {
		return alliancePostionName;
	}

	public void setAlliancePostionName(String alliancePostionName) {
		this.alliancePostionName = alliancePostionName;
	}
}
