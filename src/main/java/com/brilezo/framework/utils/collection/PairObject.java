/*
 * An immutable key-value holder: both parts are fixed by the constructor, may be null, and have no
 * setters.
 */
package com.brilezo.framework.utils.collection;

import java.io.Serializable;

/**
 * 键值对
 */
public class PairObject<K, V> implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	private final K key;

	private final V value;

	public PairObject(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}
}
