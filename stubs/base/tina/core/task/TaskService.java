// Stand-in for the tina framework's TaskService (an outside library), written for this app:
// the app only names the type in a listener signature, so it has no members.
package base.tina.core.task;

public class TaskService {
}
