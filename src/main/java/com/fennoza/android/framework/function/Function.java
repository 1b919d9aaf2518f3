/*
 * Abstract base for requests that start an HttpTask and pass its exception and timeout callbacks
 * on to an IFunctionListener. Each execute overload replaces the current task, with this object as
 * its listener, and cancel stops the task started last.
 */
package com.fennoza.android.framework.function;

import com.fennoza.android.framework.internet.ITask;
import com.fennoza.android.framework.internet.ITaskListener;
import com.fennoza.android.framework.internet.http.HttpTask;

public abstract class Function implements IFunction, ITaskListener {

	/**
	 * Set once in the constructor; the callbacks below dereference it, so it must not be null.
	 */
	private IFunctionListener listener;
	public ITask task;

	public Function(IFunctionListener listener) {
		this.listener = listener;
	}

	@Override
	public void cancel() {
		if (task != null) {
			task.stopTask();
		}
	}

	public void execute(String parameter) {
		task = new HttpTask();
		task.execute(parameter, this);
	}

	public void execute(String parameter, int timeOut) {
		task = new HttpTask();
		task.execute(timeOut, parameter, this);
	}

	public void execute(String parameter, String sessionId, int timeOut) {
		task = new HttpTask();
		task.execute(timeOut, parameter, sessionId,this);
	}

	@Override
	public void onException(Exception e) {
		e.printStackTrace();
		listener.onException(e);
	}

	@Override
	public void onTimeOut() {
		listener.onTimeOut();
	}

}
