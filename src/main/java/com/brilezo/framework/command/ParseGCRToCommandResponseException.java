/*
 * The exception type ICommandResponse.parseGCR declares. Its four constructors pass a message, a
 * cause or both straight to GASException.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.e.GASException;

/**
 * 执行命令过程中解析GCRToCommandResponse时异常
 */
public class ParseGCRToCommandResponseException extends GASException {

  /**
   * Throwable is Serializable, so this subclass declares its own serial identifier.
   */
  private static final long serialVersionUID = 1L;

  public ParseGCRToCommandResponseException() {
    super();
  }

  /**
   * @param message
   */
  public ParseGCRToCommandResponseException(String message) {
    super(message);
  }

  /**
   * @param cause
   */
  public ParseGCRToCommandResponseException(Throwable cause) {
    super(cause);
  }

  /**
   * @param message
   * @param cause
   */
  public ParseGCRToCommandResponseException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * @param args
   */
  public static void main(String[] args) {

  }

}
