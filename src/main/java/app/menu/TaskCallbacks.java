/*
 * Callbacks that report when a task starts, fails or finishes.
 */
package app.menu;

public interface TaskCallbacks {
    void onTaskStarted();

    void onTaskFailed();

    void onTaskFinished();
}
