// Stand-in for the tina framework's task listener base (an outside library), written for this
// app: only the two callbacks the app's own DefaultListener overrides.
package base.tina.core.task;

import base.tina.core.task.infc.ITaskResult;

public abstract class AbstractListener {

    public abstract boolean ioHandle(ITaskResult message, TaskService queue);

    public abstract boolean exceptionCaught(ITaskResult evt, TaskService queue);
}
