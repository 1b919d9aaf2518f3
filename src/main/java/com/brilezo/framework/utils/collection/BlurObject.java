/*
 * Wraps one value together with an int type code, taken from the constants below, and an optional
 * class, and converts it on demand to boolean, int, long, float, double, String or a collection.
 * The code comes from which constructor overload the compiler picks for the argument's static
 * type, not from the value's runtime class. Each as* method branches on that code: numbers are
 * cast, STRING and OBJECT values go through their toString text, and a nested BlurObject is asked
 * again. equals and hashCode compare the same three fields: value, class and code.
 */
package com.brilezo.framework.utils.collection;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Title: GAS框架 -- java</p>
 */

public class BlurObject implements Serializable, Cloneable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Type codes stored in type; the numeric and text conversions handle OBJECT through BOOLEAN,
	 * while MAP, LIST and SET are only read by asMap, asList and asSet.
	 */
	public static final int OBJECT = 1;

	public static final int BLUR_OBJECT = 2;

	public static final int INT = 3;

	public static final int LONG = 4;

	public static final int STRING = 5;

	public static final int FLOAT = 6;

	public static final int DOUBLE = 7;

	public static final int BOOLEAN = 8;

	public static final int MAP = 9;

	public static final int LIST = 10;

	public static final int SET = 11;

	/**
	 * Set only by constructors; the no-arg constructor leaves it 0, which matches no constant.
	 */
	private int type; // 类型，取值见上面的常量

	private Object obj; // 对象

	/**
	 * May differ from obj's runtime class (the Map, Set, List and two-argument constructors set it
	 * directly); getObjectClass prefers it.
	 */
	private Class<? extends Object> objClass;

	/**
	 * Leaves obj and objClass null and type 0, so asInt gives 0, asString null and getObjectClass
	 * null.
	 */
	public BlurObject() {

	}

	/**
	 * Picked whenever the argument's static type is Object, even for boxed numbers: Object o = 5
	 * gives code OBJECT, so asInt parses the text "5" instead of unboxing.
	 */
	public BlurObject(Object obj) {
		this.obj = obj;
		this.type = OBJECT;
		if (null != obj) {
			this.objClass = obj.getClass();
		}
	}

	/**
	 * The class is the Map interface regardless of the argument, and stays set even when the map
	 * is null.
	 */
	public BlurObject(Map map) {
		this.obj = map;
		this.type = MAP;
		this.objClass = Map.class;
	}

	public BlurObject(Set set) {
		this.obj = set;
		this.type = SET;
		this.objClass = Set.class;
	}

	public BlurObject(List list) {
		this.obj = list;
		this.type = LIST;
		this.objClass = List.class;
	}

	/**
	 * Conversions delegate to the inner wrapper; a null argument keeps code BLUR_OBJECT but leaves
	 * objClass null.
	 */
	public BlurObject(BlurObject obj) {
		this.obj = obj;
		this.type = BLUR_OBJECT;
		if (null != obj) {
			this.objClass = BlurObject.class;
		}
	}

	public BlurObject(int n) {
		this.obj = n;
		this.type = INT;
		this.objClass = Integer.class;
	}

	public BlurObject(String str) {
		this.obj = str;
		this.type = STRING;
		this.objClass = String.class;
	}
	
	public BlurObject(float f) {
		this.obj = f;
		this.type = FLOAT;
		this.objClass = Float.class;
	}
	
	public BlurObject(double d) {
		this.obj = d;
		this.type = DOUBLE;
		this.objClass = Double.class;
	}
	
	public BlurObject(long l) {
		this.obj = l;
		this.type = LONG;
		this.objClass = Long.class;
	}
	
	/**
	 * The class is stored as given, with no check against obj.
	 */
	public BlurObject(Object obj, Class<? extends Object> cls) {
		this.obj = obj;
		this.type = OBJECT;
		this.objClass = cls;
	}
	
	public BlurObject(boolean bool) {
		this.obj = bool;
		this.type = BOOLEAN;
		this.objClass = Boolean.class;
	}
	
	public int getType() {
		return type;
	}

	public Object asObject() {
		return obj;
	}
	
	/**
	 * Non-wrapper values are rewrapped through the Object constructor, so the result always has
	 * code OBJECT; an INT 5 becomes an OBJECT wrapper whose conversions parse "5".
	 */
	public BlurObject asBlurObject() {
		return (type == BLUR_OBJECT ? (BlurObject) obj : new BlurObject(obj));
	}

	/**
	 * Returns null unless the code is MAP, so a map passed in with static type Object also gives
	 * null.
	 */
	public Map asMap() {
		return (type == MAP ? (Map) obj : null);
	}
	
	public List asList() {
		return (type == LIST ? (List) obj : null);
	}
	
	public Set asSet() {
		return (type == SET ? (Set) obj : null);
	}
	
	/**
	 * Numbers count as true only when greater than zero, so -1 and 0.5f behave differently (false
	 * and true); MAP, LIST and SET always give false.
	 */
	public boolean asBoolean() {
		boolean bool = false;
		if (null == obj) {
			return false;
		}
		if (type == BlurObject.INT) {
			int temp = (Integer) obj;
			bool = (temp > 0 ? true : false );
		} else if (type == BlurObject.LONG) {
			long temp = (Long) obj;
			bool = (temp > 0 ? true : false );
		} else if (type == BlurObject.FLOAT) {
			float temp = (Float) obj;
			bool = (temp > 0 ? true : false );
		} else if (type == BlurObject.DOUBLE) {
			double temp = (Double) obj;
			bool = (temp > 0 ? true : false );
		} else if (type == BlurObject.STRING || type == BlurObject.OBJECT) {
			bool = "true".equalsIgnoreCase(obj.toString());	///目前仅仅支持这种方式
		} else if (type == BlurObject.BLUR_OBJECT) {
			bool = ((BlurObject)obj).asBoolean();
		} else if (type == BlurObject.BOOLEAN) {
			bool = (Boolean) obj;
		}
		return bool;
	}
	
	/**
	 * Floating values are truncated toward zero (3.9 gives 3, -3.9 gives -3); a long outside int
	 * range keeps its low 32 bits, so 4294967297L gives 1; BOOLEAN gives 0.
	 */
	public int asInt() {
		int i = 0;
		if (null == obj) {
			return 0;
		}
		if (type == BlurObject.INT) {
			i = (Integer) obj;
		} else if (type == BlurObject.LONG) {
			i = (int) ((Long) obj).longValue();
		} else if (type == BlurObject.FLOAT) {
			i = (int) ((Float) obj).floatValue();
		} else if (type == BlurObject.DOUBLE) {
			i = (int) ((Double) obj).doubleValue();
		} else if (type == BlurObject.STRING || type == BlurObject.OBJECT) {
			try {
				// Parsing as double lets "3.7" give 3 and "1e3" give 1000; a double past int range
				// saturates, so "1e20" gives Integer.MAX_VALUE.
				i = new Double(Double.parseDouble(obj.toString())).intValue();
			} catch (NumberFormatException e) {
				i = 0;
			}
		} else if (type == BlurObject.BLUR_OBJECT) {
			i = ((BlurObject)obj).asInt();
		}
		return i;
	}

	/**
	 * Returns null for a null value but "" for MAP, LIST and SET codes, unlike toString, which
	 * returns "" for null and the collection's own text otherwise.
	 */
	public String asString() {
		if (null == obj) {
			return null;
		}
		if (type == BlurObject.STRING || type == BlurObject.OBJECT) {
			return obj.toString();
		} else if (type == BlurObject.BLUR_OBJECT) {
			return ((BlurObject)obj).asString();
		} else if (type == BlurObject.INT) {
			return "" + (Integer) obj;
		} else if (type == BlurObject.LONG) {
			return "" + (Long) obj;
		} else if (type == BlurObject.FLOAT) {
			return "" + (Float) obj;
		} else if (type == BlurObject.DOUBLE) {
			return "" + (Double) obj;
		} else if (type == BlurObject.BOOLEAN) {
			return "" + (Boolean) obj;
		} 
		return "";
	}
	
	/**
	 * BOOLEAN and collection codes give 0.
	 */
	public float asFloat() {
		float f = 0;
		if (null == obj) {
			return 0;
		}
		if (type == BlurObject.INT) {
			f = ((Integer) obj).floatValue();
		} else if (type == BlurObject.LONG) {
			f = ((Long) obj).floatValue();
		} else if (type == BlurObject.FLOAT) {
			f = (Float) obj;
		} else if (type == BlurObject.DOUBLE) {
			f = ((Double) obj).floatValue();
		} else if (type == BlurObject.STRING || type == BlurObject.OBJECT) {
			try {
				// Text is parsed at double precision and then narrowed, so digits beyond float
				// precision are lost.
				f = new Double(Double.parseDouble(obj.toString())).floatValue();
			} catch (NumberFormatException e) {
				f = 0;
			}
		} else if (type == BlurObject.BLUR_OBJECT) {
			f = ((BlurObject)obj).asFloat();
		}
		return f;
	}
	
	public double asDouble() {
		double d = 0;
		if (null == obj) {
			return 0;
		}
		if (type == BlurObject.INT) {
			d = ((Integer) obj).doubleValue();
		} else if (type == BlurObject.LONG) {
			d = ((Long) obj).doubleValue();
		} else if (type == BlurObject.FLOAT) {
			d = ((Float) obj).doubleValue();
		} else if (type == BlurObject.DOUBLE) {
			d = (Double) obj;
		} else if (type == BlurObject.STRING || type == BlurObject.OBJECT) {
			try {
				d = new Double(Double.parseDouble(obj.toString()));
			} catch (NumberFormatException e) {
				d = 0;
			}
		} else if (type == BlurObject.BLUR_OBJECT) {
			d = ((BlurObject)obj).asDouble();
		}
		return d;
	}
	
	/**
	 * Text passes through a double, so integers above 2^53 round: "9007199254740993" gives
	 * 9007199254740992.
	 */
	public long asLong() {
		long l = 0;
		if (null == obj) {
			return 0;
		}
		if (type == BlurObject.INT) {
			l = ((Integer) obj).longValue();
		} else if (type == BlurObject.LONG) {
			l = (Long) obj;
		} else if (type == BlurObject.FLOAT) {
			l = ((Float) obj).longValue();
		} else if (type == BlurObject.DOUBLE) {
			l = ((Double) obj).longValue();
		} else if (type == BlurObject.STRING || type == BlurObject.OBJECT) {
			try {
				l = new Double(Double.parseDouble(obj.toString())).longValue();
			} catch (NumberFormatException e) {
				l = 0;
			}
		} else if (type == BlurObject.BLUR_OBJECT) {
			l = ((BlurObject)obj).asLong();
		}
		return l;
	}

	/**
	 * Class.cast yields null for a null value, and a failed cast is turned into null rather than
	 * propagated.
	 */
	public Object asObject(Class<? extends Object> cls) {
		Object o = null;
		try {
			o = cls.cast(obj);
		} catch (ClassCastException e) {
			o = null;
		}
		return o;
	}

	public Class<? extends Object> getObjectClass() {
		// Falls back to the value's runtime class, then to null when both are absent.
		return (null != objClass ? objClass : (null != obj ? obj.getClass() : null));
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Built from the same three fields equals compares, keeping equal wrappers at equal hash
		// codes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((obj == null) ? 0 : obj.hashCode());
		result = prime * result + ((objClass == null) ? 0 : objClass.hashCode());
		result = prime * result + type;
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// All three fields must match: new BlurObject(5) has code INT and new BlurObject((Object)
		// 5) has code OBJECT, so they are unequal although value and class are both Integer 5.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		BlurObject other = (BlurObject) obj;
		if (this.obj == null) {
			if (other.obj != null) {
				return false;
			}
		} else if (!this.obj.equals(other.obj)) {
			return false;
		}
		if (objClass == null) {
			if (other.objClass != null) {
				return false;
			}
		} else if (!objClass.equals(other.objClass)) {
			return false;
		}
		if (type != other.type) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Gives "" for a null value, where asString gives null.
		return (obj != null ? obj.toString() : "");
	}

	
	public static void main(String[] args) {
	}
}
