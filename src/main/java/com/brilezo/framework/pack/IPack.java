package com.brilezo.framework.pack;

import com.brilezo.framework.IBytable;

import java.io.ObjectInputFilter;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Common interface of Upload pack and Down pack.
 * 
 * Interface of all pack . Two types of pack are defined in the interface. One is returnPack
 * The other is just ordinary pack. Returnable packs are used in the cases which must have 
 * returned data
 */
public interface IPack extends Serializable, Cloneable,IBytable {
	
	/**
	 * Values returned by getReturnType: 1 needs a reply, 0 makes a reply optional, -1 means no
	 * reply.
	 */
	static final int NEED_RETURN = 1;
	static final int OPTIONAL_RETURN = 0;
	static final int NO_RETURN = -1;
	
	/**
	 * Built-in control packs use negative type codes; 0 marks a pack with no specific type.
	 */
	static final int UNKNOWN_PACK = 0;
	static final int KNOCK_PACK = -99;
	static final int KEEP_ALIVE_PACK = -100;
	
	/**
	 * Create a SEQ number for pack
	 */
	static final AtomicLong SEQ = new AtomicLong(0);
	
	/**
	 * Classes a pack read from the network may hold: the framework's and platform's own and the
	 * JDK's java.* types. Every connector sets it on the stream it reads packs from.
	 */
	static final ObjectInputFilter CLASS_FILTER = ObjectInputFilter.Config
			.createFilter("com.brilezo.**;java.**;!*");
	
	/**
	 * Set Seq
	 * 
	 * @param seq Seq Number
	 */
	public void setSeq(long seq);
	
	/**
	 * Get Seq
	 * 
	 * @return Seq number
	 */
	public long getSeq();
	
	/**
	 * Get Returnable Type
	 * 
	 * @return Returnable type
	 */
	public int getReturnType();
	
	/**
	 * Pack verify
	 * 
	 * Check if this pack is consistent or logicable.
	 * Return false if pack has basic error.
	 * 
	 * @return Verify result
	 */
	public boolean verify();
	
	/**
	 * Get Pack type
	 * 
	 * @return Pack type
	 */
	public int getType();
	
	/**
	 * Set if pack is random (not predictable)
	 * @param isRandom random flag
	 */
	public void setRandom(boolean isRandom);
	
	/**
	 * Get if pack is random (not predictable)
	 * @return isRandom random flag
	 */
	public boolean isRandom();
}
