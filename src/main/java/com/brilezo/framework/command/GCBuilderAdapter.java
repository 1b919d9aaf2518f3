/*
 * Implements every IGCBuilder method with a fixed answer: each build overload returns null and
 * each supported check returns false, supportedTC(String) included for any action. A subclass can
 * extend it and override only the pairs for the command types it handles, instead of writing the
 * whole interface. If a caller asks a supported method first, it gets false for any command type
 * the subclass leaves alone. When IGCBuilder gains a method, this class must gain it too or it no
 * longer compiles, and its subclasses then inherit that new default.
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
 * The class is not abstract, so it can also be created directly as a builder that supports
 * nothing. None of its methods reads its argument, so passing null is accepted.
 */
public class GCBuilderAdapter implements IGCBuilder {

  /**
   * A subclass that returns true from supportedTC but keeps this default still yields null for a
   * terminal control command.
   */
  @Override
  public String build(TmlCtrlCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedTC() {
    return false;
  }

  /**
   * The action string is never read here, so every action, null and empty included, gets false. A
   * subclass must override this overload apart from supportedTC() to answer per action.
   */
  @Override
  public boolean supportedTC(String action) {
    return false;
  }

  @Override
  public String build(ExtCtrlCmd cmd) {
    return null;
  }

  @Override
  public String build(MsgSendCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedEC() {
    return false;
  }

  @Override
  public boolean supportedMS() {
    return false;
  }

  /**
   * ExtDataWriteCmd pairs with supportedEDS and ExtDataReadCmd with supportedEDG. These names
   * follow ICommand's constants, not the class names.
   */
  @Override
  public String build(ExtDataWriteCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedEDS() {
    return false;
  }

  @Override
  public String build(ExtDataReadCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedEDG() {
    return false;
  }

  @Override
  public String build(TmlAttQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedTAQ() {
    return false;
  }

  @Override
  public String build(ExtAttQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedEAQ() {
    return false;
  }

  @Override
  public String build(TmlStatusQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedTSQ() {
    return false;
  }

  @Override
  public String build(ExtStatusQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedESQ() {
    return false;
  }

  @Override
  public String build(TmlSetupCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedTST() {
    return false;
  }

  /**
   * TmlSetupQueryCmd pairs with supportedTSTQ. supportedTSQ belongs to TmlStatusQueryCmd, so
   * overriding the wrong check leaves the pair mismatched.
   */
  @Override
  public String build(TmlSetupQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedTSTQ() {
    return false;
  }

  @Override
  public String build(ExtSetupCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedEST() {
    return false;
  }

  @Override
  public String build(ExtSetupQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedESTQ() {
    return false;
  }

  /**
   * The four position-post commands map to PRST, PRR, PRQ and PRS, in that order: setup, remove,
   * setup query and switch.
   */
  @Override
  public String build(PosiPostRuleSetupCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedPRST() {
    return false;
  }

  @Override
  public String build(PosiPostRuleRemoveCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedPRR() {
    return false;
  }

  @Override
  public String build(PosiPostRuleSetupQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedPRQ() {
    return false;
  }

  @Override
  public String build(PosiPostRuleSwitchCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedPRS() {
    return false;
  }

  @Override
  public String build(ReportTriggerSetupCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRTST() {
    return false;
  }

  @Override
  public String build(ReportTriggerSetupRemoveCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRTR() {
    return false;
  }

  @Override
  public String build(ReportTriggerSetupQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRTQ() {
    return false;
  }

  @Override
  public String build(ReportTriggerSetupSwitchCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRTS() {
    return false;
  }

  /**
   * ReportHandleCmd pairs with supportedRD, the suffix of ICommand's RD constant, which has no
   * link to the class name.
   */
  @Override
  public String build(ReportHandleCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRD() {
    return false;
  }

  @Override
  public String build(ReportLogicSetupCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRLST() {
    return false;
  }

  @Override
  public String build(ReportLogicSetupRemoveCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRLR() {
    return false;
  }

  @Override
  public String build(ReportLogicSetupQueryCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRLQ() {
    return false;
  }

  @Override
  public String build(ReportLogicSwitchCmd cmd) {
    return null;
  }

  @Override
  public boolean supportedRLS() {
    return false;
  }

  public static void main(String[] args) {

  }

}
