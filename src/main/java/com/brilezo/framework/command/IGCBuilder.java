/*
 * Declares one build overload for each command type, returning a String, with a matching supported
 * check for that type. ICommand.toGC, whose Javadoc says it generates the GC message, takes an
 * implementation of this interface, and ICMBuilder extends it for toCM. Each check's suffix
 * matches a command-type constant in ICommand, such as TC, TSTQ or RLS, rather than the command's
 * class name. Every implementer must supply all of these methods; GCBuilderAdapter gives defaults
 * of null and false.
 */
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
 * Java picks the build overload from the argument's static type at compile time. A command held in
 * a variable whose type cannot be assigned to any parameter type here does not compile without a
 * cast to its concrete class.
 */
public abstract interface IGCBuilder
{
  public abstract String build(TmlCtrlCmd paramTmlCtrlCmd);

  public abstract boolean supportedTC();

  /**
   * This is the only check that takes an argument. It lets terminal control support be answered
   * per action string as well as for the type as a whole; no other command type has a per-action
   * form.
   */
  public abstract boolean supportedTC(String paramString);

  public abstract String build(ExtCtrlCmd paramExtCtrlCmd);

  /**
   * MsgSendCmd comes from the terminal package but is declared between the external control pair.
   * Its check is supportedMS.
   */
  public abstract String build(MsgSendCmd paramMsgSendCmd);

  public abstract boolean supportedEC();

  public abstract boolean supportedMS();

  public abstract String build(ExtDataWriteCmd paramExtDataWriteCmd);

  public abstract boolean supportedEDS();

  public abstract String build(ExtDataReadCmd paramExtDataReadCmd);

  public abstract boolean supportedEDG();

  public abstract String build(TmlAttQueryCmd paramTmlAttQueryCmd);

  public abstract boolean supportedTAQ();

  public abstract String build(ExtAttQueryCmd paramExtAttQueryCmd);

  public abstract boolean supportedEAQ();

  public abstract String build(TmlStatusQueryCmd paramTmlStatusQueryCmd);

  public abstract boolean supportedTSQ();

  public abstract String build(ExtStatusQueryCmd paramExtStatusQueryCmd);

  public abstract boolean supportedESQ();

  public abstract String build(TmlSetupCmd paramTmlSetupCmd);

  public abstract boolean supportedTST();

  /**
   * Setup query uses TSTQ while status query uses TSQ, and likewise ESTQ and ESQ on the external
   * side, so the four are easy to confuse.
   */
  public abstract String build(TmlSetupQueryCmd paramTmlSetupQueryCmd);

  public abstract boolean supportedTSTQ();

  public abstract String build(ExtSetupCmd paramExtSetupCmd);

  public abstract boolean supportedEST();

  public abstract String build(ExtSetupQueryCmd paramExtSetupQueryCmd);

  public abstract boolean supportedESTQ();

  public abstract String build(PosiPostRuleSetupCmd paramPosiPostRuleSetupCmd);

  public abstract boolean supportedPRST();

  public abstract String build(PosiPostRuleRemoveCmd paramPosiPostRuleRemoveCmd);

  public abstract boolean supportedPRR();

  public abstract String build(PosiPostRuleSetupQueryCmd paramPosiPostRuleSetupQueryCmd);

  public abstract boolean supportedPRQ();

  public abstract String build(PosiPostRuleSwitchCmd paramPosiPostRuleSwitchCmd);

  public abstract boolean supportedPRS();

  /**
   * The report trigger commands map to RTST, RTR, RTQ and RTS, and the report logic commands to
   * RLST, RLR, RLQ and RLS, both as setup, remove, query and switch.
   */
  public abstract String build(ReportTriggerSetupCmd paramReportTriggerSetupCmd);

  public abstract boolean supportedRTST();

  public abstract String build(ReportTriggerSetupRemoveCmd paramReportTriggerSetupRemoveCmd);

  public abstract boolean supportedRTR();

  public abstract String build(ReportTriggerSetupQueryCmd paramReportTriggerSetupQueryCmd);

  public abstract boolean supportedRTQ();

  public abstract String build(ReportTriggerSetupSwitchCmd paramReportTriggerSetupSwitchCmd);

  public abstract boolean supportedRTS();

  /**
   * ReportHandleCmd's check is supportedRD, named after ICommand's RD constant.
   */
  public abstract String build(ReportHandleCmd paramReportHandleCmd);

  public abstract boolean supportedRD();

  public abstract String build(ReportLogicSetupCmd paramReportLogicSetupCmd);

  public abstract boolean supportedRLST();

  public abstract String build(ReportLogicSetupRemoveCmd paramReportLogicSetupRemoveCmd);

  public abstract boolean supportedRLR();

  public abstract String build(ReportLogicSetupQueryCmd paramReportLogicSetupQueryCmd);

  public abstract boolean supportedRLQ();

  public abstract String build(ReportLogicSwitchCmd paramReportLogicSwitchCmd);

  public abstract boolean supportedRLS();
}
