// Host: the task queue that the server and the client each run on their own side.
package host;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

public abstract class TaskQueue implements Executor {
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks; true if there were any. */
    public boolean host$runTasks() {
        boolean ran = !tasks.isEmpty();
        while (!tasks.isEmpty()) tasks.poll().run();
        return ran;
    }
}
