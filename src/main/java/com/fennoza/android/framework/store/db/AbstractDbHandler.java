package com.fennoza.android.framework.store.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 数据库操作基类：按实体的getter/setter把实体与行互转。列名为属性名的小写（如getMapPoi对应mappoi），
 * 布尔值存为1/0，静态成员不算属性。
 */
public abstract class AbstractDbHandler {

	public abstract void clear(String table);

	public abstract void save(String table, Object obj);

	public abstract void sayByeBye();

	/**
	 * 实体的每个属性（getXxx/isXxx）放入同名小写列。
	 */
	protected ContentValues getContentValues(Object obj) throws IllegalAccessException,
			InvocationTargetException {
		ContentValues values = new ContentValues();
		for (Method m : obj.getClass().getMethods()) {
			String name = m.getName();
			int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
			if (prefix == 0 || name.length() == prefix || m.getParameterTypes().length > 0
					|| Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
				continue;
			}
			String column = name.substring(prefix).toLowerCase();
			Object value = m.invoke(obj);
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
				values.put(column, value.toString());
			}
		}
		return values;
	}

	/**
	 * 由游标当前行建实体：每个setXxx从列xxx取值，游标里没有的列跳过。
	 */
	protected <T> T getEntity(Cursor c, Class<T> clazz) {
		try {
			T entity = clazz.newInstance();
			for (Method m : clazz.getMethods()) {
				String name = m.getName();
				if (!name.startsWith("set") || name.length() == 3 || m.getParameterTypes().length != 1
						|| Modifier.isStatic(m.getModifiers())) {
					continue;
				}
				int index = c.getColumnIndex(name.substring(3).toLowerCase());
				if (index < 0) {
					continue;
				}
				Class<?> type = m.getParameterTypes()[0];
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
					value = c.getInt(index) == 1;
				} else {
					continue;
				}
				m.invoke(entity, value);
			}
			return entity;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
