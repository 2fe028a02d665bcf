/*
 * Broadcasts log calls to a replaceable array of Tree targets. Each static method hands its
 * arguments to broadcastTree, which walks whatever array trees holds at that moment and calls the
 * same method on every element, in array order. With the default EMPTY_TREES every call does
 * nothing. Tags are per thread: tag() writes the value into each current tree's ThreadLocal and
 * returns the broadcaster, so a tagged call can be chained.
 */
package app.logging;

import java.util.ArrayList;

/**
 * Forwards every log call to all trees currently set in {@link #trees}.
 */
public final class Logger {

    /**
     * Shared zero-length default, so an unconfigured logger drops calls without needing a null
     * check.
     */
    public static final Tree[] EMPTY_TREES = {};

    static {
        new ArrayList<>();
    }

    /**
     * Volatile, so a new array assigned by one thread is seen by all others. Each loop reads the
     * field once and walks that array, so a replacement made mid-call does not affect a loop
     * already running. Assigning null would make every log call throw a NullPointerException.
     */
    public static volatile Tree[] trees = EMPTY_TREES;

    /** A {@link Tree} that delegates to all trees in {@link #trees}. */
    public static final Tree broadcastTree = new Tree() {
        // Each override passes the message and varargs array through unchanged, so any formatting
        // is up to each tree.
        @Override public void verbose(String message, Object... args) {
            for (Tree tree : trees) {
                tree.verbose(message, args);
            }
        }

        @Override public void debug(String message, Object... args) {
            for (Tree tree : trees) {
                tree.debug(message, args);
            }
        }

        @Override public void logThrowable(Throwable t) {
            for (Tree tree : trees) {
                tree.logThrowable(t);
            }
        }

        @Override public void logThrowableWithMessage(Throwable t, String message, Object... args) {
            for (Tree tree : trees) {
                tree.logThrowableWithMessage(t, message, args);
            }
        }

        @Override public void info(String message, Object... args) {
            for (Tree tree : trees) {
                tree.info(message, args);
            }
        }


        @Override public void warning(String message, Object... args) {
            for (Tree tree : trees) {
                tree.warning(message, args);
            }
        }


    };

    public static void verbose(String message, Object... args) {
        broadcastTree.verbose(message, args);
    }

    public static void debug(String message, Object... args) {
        broadcastTree.debug(message, args);
    }

    public static void logThrowable(Throwable t) {
        broadcastTree.logThrowable(t);
    }

    public static void logThrowableWithMessage(Throwable t, String message, Object... args) {
        broadcastTree.logThrowableWithMessage(t,message, args);
    }

    public static void info(String message, Object... args) {
        broadcastTree.info(message, args);
    }

    /**
     * Sets the calling thread's tag on each tree in the current array, then returns broadcastTree
     * for chaining, as in tag("net").debug(...). Trees added to the array after this call do not
     * get the tag.
     */
    public static Tree tag(String tag) {
        for (Tree tree : trees) {
            tree.tag.set(tag);
        }
        return broadcastTree;
    }

    public static void warning(String message, Object... args) {
        broadcastTree.warning(message, args);
    }

    /** A log target that receives the calls forwarded by {@link Logger}. */
    public abstract static class Tree {
        /**
         * A ThreadLocal, so threads that tag the same tree each see only their own value. A thread
         * that never set a tag gets null from get().
         */
        public final ThreadLocal<String> tag = new ThreadLocal<>();

        public abstract void verbose(String message, Object... args);

        public abstract void debug(String message, Object... args);

        public abstract void logThrowable(Throwable t);

        public abstract void logThrowableWithMessage(Throwable t, String message, Object... args);

        public abstract void info(String message, Object... args);

        public abstract void warning(String message, Object... args);

    }
}
