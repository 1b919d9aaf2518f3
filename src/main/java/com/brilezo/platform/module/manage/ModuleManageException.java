/*
 * Error type for module management failures, carrying an optional numeric code, message and cause.
 * Each constructor passes straight to the GASException constructor with the same arguments.
 * ManageAgent wraps JMX naming, registration and connector errors in it.
 */
package com.brilezo.platform.module.manage;

import com.brilezo.framework.e.GASException;

public class ModuleManageException extends GASException {
  private static final long serialVersionUID = 1L;

  public ModuleManageException() {
  }

  public ModuleManageException(int code) {
    super(code);
  }

  public ModuleManageException(String message) {
    super(message);
  }

  public ModuleManageException(Throwable cause) {
    super(cause);
  }

  public ModuleManageException(int code, String message) {
    super(code, message);
  }

  public ModuleManageException(int code, Throwable cause) {
    super(code, cause);
  }

  public ModuleManageException(String message, Throwable cause) {
    super(message, cause);
  }

  public ModuleManageException(int code, String message, Throwable cause) {
    super(code, message, cause);
  }

  public static void main(String[] args) {
  }
}
