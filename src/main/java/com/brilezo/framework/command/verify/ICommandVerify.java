/*
 * Contract for deciding whether a command's content is valid, answering true when the given
 * command passes.
 */
package com.brilezo.framework.command.verify;

import com.brilezo.framework.command.ICommand;

/**
* @ClassName: ICommandVerify
* @Description: 用于判断命令内容是否合法
*/
public interface ICommandVerify {
	
	boolean verify(ICommand command) ;
	
}
