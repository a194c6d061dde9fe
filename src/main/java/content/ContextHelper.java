package content;

/**
 * Shared state for code that works with contexts.
 */
public final class ContextHelper {
    public static final Object lock = new Object();
}
