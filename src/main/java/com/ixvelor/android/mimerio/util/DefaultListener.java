/*
 * Task listener that marks every I/O result and every exception as not handled by returning false.
 */
package com.ixvelor.android.mimerio.util;

import base.tina.core.task.AbstractListener;
import base.tina.core.task.TaskService;
import base.tina.core.task.infc.ITaskResult;

public class DefaultListener extends AbstractListener {

	@Override
	public boolean ioHandle(ITaskResult message, TaskService queue) {
		return false;
	}

	@Override
	public boolean exceptionCaught(ITaskResult evt, TaskService queue) {
		return false;
	}

}
