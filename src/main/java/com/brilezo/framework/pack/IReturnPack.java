package com.brilezo.framework.pack;

import com.brilezo.framework.e.GASException;

/**
 * Return Pack interface.
 */
public interface IReturnPack extends IPack {

	/**
	 * Set return code
	 * 
	 * @param code code value
	 */
	public void setCode(int code);
	
	/**
	 * Get return code
	 * 
	 * @return code value
	 */
	public int getCode();
	
	/**
	 * Set message
	 * 
	 * @param message (exception message)
	 */
	public void setMessage(String message);
	
	/**
	 * get Message 
	 * 
	 * @return message (exception message)
	 */
	public String getMessage();
	
	/**
	 * Get if invoke is success.
	 * means the operation is correct in both service and framework.
	 * 
	 * @return true - service invoke is success , otherwise means operation is not successfully processed.
	 */
	public boolean isSuccess();
	
	/**
	 *  Set framework throwable exception.
	 *  
	 * @param e Framework exception
	 */
	public void setE(GASException e);
	
	/**
	 * Get Framework throwable exception .
	 * 
	 * @return framework exception
	 */
	public GASException getE();
}
