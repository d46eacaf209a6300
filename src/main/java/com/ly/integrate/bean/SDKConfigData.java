/*
 * Wraps a Properties table of configuration strings. Values come in through the copying
 * constructor or put. getValue reads them back after re-decoding: it takes the stored string's
 * ISO-8859-1 bytes and reads them as UTF-8. This turns UTF-8 text that Properties.load read as
 * Latin-1 back into the intended characters.
 */
package com.ly.integrate.bean;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * 
 *SDK配置的参数
 * 
 */
public class SDKConfigData 
{
	private Properties properties;
	
	/**
	 * 创建一个空的参数
	 */
	public SDKConfigData()	
	{
		properties = new Properties();
	}
	/**
	 * 用指定的配置参数来创建SDKConfigData
	 * 
	 * @param properties
	 */
	public SDKConfigData(Properties properties) 
	{
		// this() installs an empty table first, so a null argument leaves an empty but usable
		// object. Only the given object's own entries are copied, not its defaults, and the
		// caller's table is not shared.
		this();
		if (properties==null) 
		{
			return;
		}
		for (Object keyObj : properties.keySet()) 
		{
			put(keyObj.toString(),properties.getProperty(keyObj.toString()));
		}
	}
	
	public boolean contains(String key)
	{
		return properties.containsKey(key);
	}
    
	public String getValue(String key) 
	{
    	String value=null;
    	if (properties.containsKey(key)) 
    	{
    		final String encoding = "ISO-8859-1";
    		try 
    		{
				// For example, a UTF-8 file containing 中 loads as three Latin-1 chars; getBytes
				// returns their three bytes, and decoding those as UTF-8 yields 中. A missing key
				// returns null.
				value=new String(properties.getProperty(key).getBytes(encoding),"utf-8");
			} 
    		catch (UnsupportedEncodingException e) 
			{
				
			}
		}
    	return value;
	}
    
	public void put(String key,String value)
    {
    	properties.put(key, value);
    }
    
    @Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder("渠道配置数据为：");
		if (properties!=null) 
		{
			for (Object keyObj : properties.keySet())
			{
				builder.append(keyObj.toString()+":"+properties.getProperty(keyObj.toString())+"\n");
			}
		}
		return builder.toString();
	}
}
