package com.brilezo.framework.command;

import com.brilezo.framework.command.external.ExtAttQueryCmd;
import com.brilezo.framework.command.external.ExtCtrlCmd;
import com.brilezo.framework.command.external.ExtDataReadCmd;
import com.brilezo.framework.command.external.ExtDataWriteCmd;
import com.brilezo.framework.command.external.ExtSetupCmd;
import com.brilezo.framework.command.external.ExtSetupQueryCmd;
import com.brilezo.framework.command.external.ExtStatusQueryCmd;
import com.brilezo.framework.command.terminal.MsgSendCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleRemoveCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupQueryCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSwitchCmd;
import com.brilezo.framework.command.terminal.ReportHandleCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupQueryCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupRemoveCmd;
import com.brilezo.framework.command.terminal.ReportLogicSwitchCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupQueryCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupRemoveCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupSwitchCmd;
import com.brilezo.framework.command.terminal.TmlAttQueryCmd;
import com.brilezo.framework.command.terminal.TmlCtrlCmd;
import com.brilezo.framework.command.terminal.TmlSetupCmd;
import com.brilezo.framework.command.terminal.TmlSetupQueryCmd;
import com.brilezo.framework.command.terminal.TmlStatusQueryCmd;

/**
 * Default builder: every build overload returns null and every supported method returns false, so
 * a bare instance supports nothing. A subclass overrides only the commands it handles. It must
 * override the matching supported method too, because nothing here links the two.
 */
public class CMBuilderAdapter implements ICMBuilder {
	/**
	 * Holds no fields, so one instance can be shared by any number of callers.
	 */
	public CMBuilderAdapter() {

	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

	/** 终端控制指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.TmlCtrlCmd)
	 */
	@Override
	public String build(TmlCtrlCmd cmd) {
		// The compiler picks a build overload from the argument's declared type. A command held in
		// a wider-typed variable reaches none of these without a cast to its concrete class.
		return null;
	}

	/** 终端消息发送指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.MsgSendCmd)
	 */
	@Override
	public String build(MsgSendCmd cmd) {
		return null;
	}

	/** 外设控制指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.external.ExtCtrlCmd)
	 */
	@Override
	public String build(ExtCtrlCmd cmd) {
		return null;
	}
	
	/** 外设数据写指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.external.ExtDataWriteCmd)
	 */
	@Override
	public String build(ExtDataWriteCmd cmd) {
		return null;
	}

	/** 外设数据读指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.external.ExtDataReadCmd)
	 */
	@Override
	public String build(ExtDataReadCmd cmd) {
		return null;
	}

	/** 终端属性查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.TmlAttQueryCmd)
	 */
	@Override
	public String build(TmlAttQueryCmd cmd) {
		return null;
	}
	
	/** 外设属性查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.external.ExtAttQueryCmd)
	 */
	@Override
	public String build(ExtAttQueryCmd cmd) {
		return null;
	}

	/** 终端状态查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.TmlStatusQueryCmd)
	 */
	@Override
	public String build(TmlStatusQueryCmd cmd) {
		return null;
	}
	
	/** 外设状态查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.external.ExtStatusQueryCmd)
	 */
	@Override
	public String build(ExtStatusQueryCmd cmd) {
		return null;
	}

	/** 终端配置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.TmlSetupCmd)
	 */
	@Override
	public String build(TmlSetupCmd cmd) {
		return null;
	}
	
	/** 终端配置查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.TmlSetupQueryCmd)
	 */
	@Override
	public String build(TmlSetupQueryCmd cmd) {
		return null;
	}

	/** 外设配置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.external.ExtSetupCmd)
	 */
	@Override
	public String build(ExtSetupCmd cmd) {
		return null;
	}

	/** 外设配置查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.external.ExtSetupQueryCmd)
	 */
	@Override
	public String build(ExtSetupQueryCmd cmd) {
		return null;
	}
	
	/** 位置策略设置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.PosiPostRuleSetupCmd)
	 */
	@Override
	public String build(PosiPostRuleSetupCmd cmd) {
		return null;
	}
	
	/** 位置策略移除指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.PosiPostRuleRemoveCmd)
	 */
	@Override
	public String build(PosiPostRuleRemoveCmd cmd) {
		return null;
	}

	/** 位置策略查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.PosiPostRuleSetupQueryCmd)
	 */
	@Override
	public String build(PosiPostRuleSetupQueryCmd cmd) {
		return null;
	}

	/** 位置策略状态设置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.PosiPostRuleSwitchCmd)
	 */
	@Override
	public String build(PosiPostRuleSwitchCmd cmd) {
		return null;
	}
	
	/** 报警位置联动设置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportTriggerSetupCmd)
	 */
	@Override
	public String build(ReportTriggerSetupCmd cmd) {
		return null;
	}

	/** 报警位置联动移除指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportTriggerSetupRemoveCmd)
	 */
	@Override
	public String build(ReportTriggerSetupRemoveCmd cmd) {
		return null;
	}

	/** 报警位置联动查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportTriggerSetupQueryCmd)
	 */
	@Override
	public String build(ReportTriggerSetupQueryCmd cmd) {
		return null;
	}

	/** 报警位置联动状态设置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportTriggerSetupSwitchCmd)
	 */
	@Override
	public String build(ReportTriggerSetupSwitchCmd cmd) {
		return null;
	}

	/** 报警处理指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportHandleCmd)
	 */
	@Override
	public String build(ReportHandleCmd cmd) {
		return null;
	}

	/** 报警逻辑设置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportLogicSetupCmd)
	 */
	@Override
	public String build(ReportLogicSetupCmd cmd) {
		return null;
	}

	/** 报警逻辑移除指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportLogicSetupRemoveCmd)
	 */
	@Override
	public String build(ReportLogicSetupRemoveCmd cmd) {
		return null;
	}

	/** 报警逻辑查询指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportLogicSetupQueryCmd)
	 */
	@Override
	public String build(ReportLogicSetupQueryCmd cmd) {
		return null;
	}

	/** 报警逻辑状态设置指令
	 * @param cmd
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#build(com.brilezo.framework.command.terminal.ReportLogicSwitchCmd)
	 */
	@Override
	public String build(ReportLogicSwitchCmd cmd) {
		return null;
	}
	
	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedEAQ()
	 */
	@Override
	public boolean supportedEAQ() {
		// Overriding a build method leaves this returning false. Each flag and its builder are
		// separate methods and must be overridden together.
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedEC()
	 */
	@Override
	public boolean supportedEC() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedEDG()
	 */
	@Override
	public boolean supportedEDG() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedEDS()
	 */
	@Override
	public boolean supportedEDS() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedESQ()
	 */
	@Override
	public boolean supportedESQ() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedEST()
	 */
	@Override
	public boolean supportedEST() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedESTQ()
	 */
	@Override
	public boolean supportedESTQ() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedMS()
	 */
	@Override
	public boolean supportedMS() {
		return false;
	}

	/**
	 * These have no javadoc but follow the same rule: false until a subclass overrides them.
	 */
	@Override
	public boolean supportedPRQ() {
		return false;
	}

	@Override
	public boolean supportedPRR() {
		return false;
	}

	@Override
	public boolean supportedPRS() {
		return false;
	}

	@Override
	public boolean supportedPRST() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedRD()
	 */
	@Override
	public boolean supportedRD() {
		return false;
	}

	@Override
	public boolean supportedRLQ() {
		return false;
	}

	@Override
	public boolean supportedRLR() {
		return false;
	}

	@Override
	public boolean supportedRLS() {
		return false;
	}

	@Override
	public boolean supportedRLST() {
		return false;
	}

	@Override
	public boolean supportedRTQ() {
		return false;
	}

	@Override
	public boolean supportedRTR() {
		return false;
	}

	@Override
	public boolean supportedRTS() {
		return false;
	}

	@Override
	public boolean supportedRTST() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedTAQ()
	 */
	@Override
	public boolean supportedTAQ() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedTC()
	 */
	@Override
	public boolean supportedTC() {
		// This no-argument form and supportedTC(String) are separate methods. Overriding one
		// leaves the other returning false.
		return false;
	}

	/**
	 * @param action
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedTC(java.lang.String)
	 */
	@Override
	public boolean supportedTC(String action) {
		// The action argument is not consulted here, so every action reports unsupported until
		// this is overridden.
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedTSQ()
	 */
	@Override
	public boolean supportedTSQ() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedTST()
	 */
	@Override
	public boolean supportedTST() {
		return false;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICMBuilder#supportedTSTQ()
	 */
	@Override
	public boolean supportedTSTQ() {
		return false;
	}

}
