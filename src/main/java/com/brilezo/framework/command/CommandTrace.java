/*
 * Records one step of a command's processing: the module that handled it and a step name, stamped
 * with the global clock in milliseconds when the object is created. toLogString joins the three
 * values into a single colon-separated line.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.utils.GlobalTime;

public class CommandTrace implements ICommandTrace {
	private static final long serialVersionUID = 1L;
	/**
	 * Set once by the field initializer at construction and never changed afterwards, since there
	 * is no setter; it therefore marks creation time, not the time of any later setter call.
	 */
	private long time = GlobalTime.globalTimeMillis();
	private String moduleId;
	private String stepName;

	public CommandTrace(String moduleId,String stepName) {
		this.moduleId = moduleId;
		this.stepName = stepName;
	}

	public String getModuleId() {
		return moduleId;
	}

	public long getTime() {
		return time;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	
	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	@Override
	public String toLogString() {
		// Produces "module:step:time", for example "gw:send:1700" for module "gw", step "send" and
		// time 1700. A null module or step appears as the text "null" rather than throwing.
		return new StringBuilder(String.valueOf(this.moduleId)).append(':').append(this.stepName).append(':').append(this.time).toString();
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len)
			throws BytableObjectParseException {
		return false;
	}

	public static void main(String[] args) {
		
	}
}
