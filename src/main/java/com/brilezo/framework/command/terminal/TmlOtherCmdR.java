package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

/**
 * 其他终端指令的响应类
 */
public class TmlOtherCmdR extends CommandResponse {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Response tag, built by putting the GCR prefix on the command's OTH suffix.
	 */
	public static final String CMDR_TAG = "GCR.OTH";

	/**
	 * Unlike TmlOtherCmd, this constructor takes no number from Seq. The seq is left to the
	 * superclass no-argument constructor.
	 */
	public TmlOtherCmdR() {
	}

	/**
	 * @param seq
	 */
	public TmlOtherCmdR(long seq) {
		super(seq);
	}

	/**
	 * @param seq
	 * @param target
	 */
	public TmlOtherCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 */
	public TmlOtherCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 */
	public TmlOtherCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 * @param message
	 */
	public TmlOtherCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param result
	 */
	public TmlOtherCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	/**
	 * @param seq
	 * @param isSuccess
	 */
	public TmlOtherCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	/**
	 * @param seq
	 * @param isSuccess
	 * @param message
	 */
	public TmlOtherCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}
	
	@Override
	public String toString() {
		// In debug mode all fields are written as JSON; otherwise the superclass format is used.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}
	
	public static void main(String[] args) {

	}

}
