/*
 * Static constants naming the address database file, its folder and schema version, plus a mutable
 * version field starting at -1.
 */
package com.norranor.core.util.database;

/**
 * 数据库常量配置类
 * 
 */
public class Configuration {

	public static final String DB_PATH = "address";//地址数据库名存放的文件类型名
	public static final String DB_NAME = "t_gl_cate.db";//地址数据库名
	public static final int DB_VERSION = 1;//数据库版本
	public static int oldVersion = -1;
	
}
