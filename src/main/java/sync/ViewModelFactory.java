package sync;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sync manager TaskScheduler holds: runs submitted sync tasks one after another on a
 * background thread. After shutdown it takes no more tasks.
 */
public interface ViewModelFactory {

    void submit(Runnable task);

    void shutdown();

    final class Default implements ViewModelFactory {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public static ViewModelFactory create() {
            return new Default();
        }

        @Override
        public void submit(Runnable task) {
            if (!executor.isShutdown()) executor.submit(task);
        }

        @Override
        public void shutdown() {
            executor.shutdownNow();
        }
    }
}
