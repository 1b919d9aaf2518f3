/*
 * Base for table handlers: subclasses implement clear, save and sayByeBye and can use two
 * reflective helpers. getContentValues reads each field through its public getter into
 * ContentValues for writing. getEntity creates an instance and fills it through setters from a
 * cursor's current row. Both find their accessors through accessor(), so an entity needs a public
 * no-arg constructor and public getX/isX/setX methods; for example, Goods.createTime maps through
 * getCreateTime/setCreateTime to the column createtime.
 */
package com.fennoza.android.framework.store.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 数据库操作基类：按实体的字段及其getter/setter把实体与行互转。列名为字段名的小写（如mapPoi对应mappoi），
 * 布尔值存为1/0，静态字段（如CREATOR）跳过。
 */
public abstract class AbstractDbHandler {

	public abstract void clear(String table);

	public abstract void save(String table, Object obj);

	public abstract void sayByeBye();

	/**
	 * 实体的每个字段经其getXxx/isXxx放入同名小写列。
	 */
	protected ContentValues getContentValues(Object obj) throws IllegalAccessException,
			InvocationTargetException {
		ContentValues values = new ContentValues();
		// getDeclaredFields covers only the entity's own class, so inherited fields are not
		// stored.
		for (Field f : obj.getClass().getDeclaredFields()) {
			// Only a primitive boolean field looks for isX; a Boolean wrapper field still needs
			// getX.
			Method getter = accessor(obj.getClass(), f, f.getType() == boolean.class ? "is" : "get");
			if (getter == null) {
				continue;
			}
			String column = f.getName().toLowerCase();
			Object value = getter.invoke(obj);
			if (value == null) {
				values.putNull(column);
			} else if (value instanceof Boolean) {
				values.put(column, ((Boolean) value) ? 1 : 0);
			} else if (value instanceof Integer) {
				values.put(column, (Integer) value);
			} else if (value instanceof Long) {
				values.put(column, (Long) value);
			} else if (value instanceof Float) {
				values.put(column, (Float) value);
			} else if (value instanceof Double) {
				values.put(column, (Double) value);
			} else {
				// Strings, and any type not listed above such as Short, are stored as their
				// toString() text.
				values.put(column, value.toString());
			}
		}
		return values;
	}

	/**
	 * 由游标当前行建实体：每个字段经其setXxx从小写列取值，游标里没有的列跳过。
	 */
	protected <T> T getEntity(Cursor c, Class<T> clazz) {
		try {
			T entity = clazz.newInstance();
			for (Field f : clazz.getDeclaredFields()) {
				Method setter = accessor(clazz, f, "set");
				int index = c.getColumnIndex(f.getName().toLowerCase());
				// A column that is absent from the cursor leaves the field at its default value.
				if (setter == null || index < 0) {
					continue;
				}
				Class<?> type = f.getType();
				Object value;
				if (type == String.class) {
					value = c.getString(index);
				} else if (type == int.class || type == Integer.class) {
					value = c.getInt(index);
				} else if (type == long.class || type == Long.class) {
					value = c.getLong(index);
				} else if (type == float.class || type == Float.class) {
					value = c.getFloat(index);
				} else if (type == double.class || type == Double.class) {
					value = c.getDouble(index);
				} else if (type == boolean.class || type == Boolean.class) {
					// Only a stored 1 reads as true; 0 or any other number gives false.
					value = c.getInt(index) == 1;
				} else {
					continue;
				}
				setter.invoke(entity, value);
			}
			return entity;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 非静态字段f的public访问方法（prefix加首字母大写的字段名），没有时为null。
	 */
	private static Method accessor(Class<?> clazz, Field f, String prefix) {
		if (Modifier.isStatic(f.getModifiers())) {
			return null;
		}
		String name = prefix + Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
		try {
			// A setter must take exactly the field's type, so setX(Integer) will not match an int
			// field.
			return prefix.equals("set") ? clazz.getMethod(name, f.getType()) : clazz.getMethod(name);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

}
