package com.brilezo.framework.command.tree;

import java.io.Serializable;

/**
 * 命令参数类型定义。
 */
public enum ParamType implements Serializable {
	/**
	 * 数值整型
	 */
	INT,
	/**
	 * 数值浮点型
	 */
	FLOAT,
	/**
	 * 坐标
	 */
	POINT,
	/**
	 * 矩形
	 */
	RECTANGLE,
	/**
	 * 圆形
	 */
	CIRCLE,
	/**
	 * 线段
	 */
	LINE,
	/**
	 * 字符
	 */
	STRING,
	/**
	 * 单值选择
	 */
	SINGLE_SELECT,
	/**
	 * 多值选择
	 */
	MULTI_SELECT;
}
