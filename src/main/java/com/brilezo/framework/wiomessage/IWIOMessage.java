/*
 * Declares a message bean whose content, message and title strings and long sequence number are
 * each read and written through a getter and setter pair.
 */
package com.brilezo.framework.wiomessage;

import com.brilezo.framework.IGASBean;

public interface IWIOMessage extends IGASBean {

	public String getContent();

	public String getMessage();

	public long getSeq();

	public String getTitle();

	public void setContent(String content);

	public void setMessage(String message);

	public void setSeq(long seq);

	public void setTitle(String title);

}
