package app.concurrent;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * При заполнении очереди задач отбрасывает самую старую задачу
 * и повторно отправляет отвергнутую.
 */
public final class OldestTaskRejectionHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
}
