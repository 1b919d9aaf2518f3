/*
 * Subtype of ModuleManageException with the same constructor set. ManageAgent.startManageAgent
 * throws it when the connector address is already bound, so callers can catch that case apart from
 * other management failures.
 */
package com.brilezo.platform.module.manage;

public class ModuleRunningException extends ModuleManageException {
  private static final long serialVersionUID = 1L;

  public ModuleRunningException() {
  }

  public ModuleRunningException(int code) {
    super(code);
  }

  public ModuleRunningException(String message) {
    super(message);
  }

  public ModuleRunningException(Throwable cause) {
    super(cause);
  }

  public ModuleRunningException(int code, String message) {
    super(code, message);
  }

  public ModuleRunningException(int code, Throwable cause) {
    super(code, cause);
  }

  public ModuleRunningException(String message, Throwable cause) {
    super(message, cause);
  }

  public ModuleRunningException(int code, String message, Throwable cause) {
    super(code, message, cause);
  }

  public static void main(String[] args) {
  }
}
