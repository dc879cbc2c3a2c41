// Stand-in for the tina framework's ITaskResult (an outside library), written for this app:
// the app only names the type in a listener signature, so it has no members.
package base.tina.core.task.infc;

public interface ITaskResult {
}
