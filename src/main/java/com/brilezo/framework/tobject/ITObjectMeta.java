package com.brilezo.framework.tobject;

/**
 * <p>说明：元结构解析器接口</p>
 */
public interface ITObjectMeta{
	/**
	 * <p>说明：解析元结构信息</p>
	 * @throws TObjectParseException
	 */
	public TObject parse() throws TObjectParseException;

	/**
	 * <p>说明：获取元结构信息的TObject类型</p>
	 */
	public int getType(final int index);

	/**
	 * <p>说明：获取元结构信息的TObject类型</p>
	 */
	public int getType(final int index, final String key);

	/**
	 * <p>说明：获取元结构信息的TObject类型</p>
	 */
	public int getType(final int index, final int arrayIndex);

	/**
	 * <p>说明：判断当前键指定的值是值类型</p>
	 * @param index 键索引
	 * @return 是则返回true否则返回false,如果异常则返回也会返回fase
	 */
	public boolean isValue(final int index);

	/**
	 * <p>说明：判断当前键指定的值是Array类型</p>
	 * @param index 键索引
	 * @return 是则返回true否则返回false,如果异常则返回也会返回fase
	 */
	public boolean isArray(final int index);

	/**
	 * <p>说明：判断当前键指定的值是Map类型</p>
	 * @param index 键索引
	 * @return 是则返回true否则返回false,如果异常则返回也会返回fase
	 */
	public boolean isMap(final int index);
}
