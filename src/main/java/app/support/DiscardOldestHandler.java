package app.support;

import java.util.concurrent.ThreadPoolExecutor;

/** Rejection policy that drops the oldest queued task to make room for the new one. */
public final class DiscardOldestHandler extends ThreadPoolExecutor.DiscardOldestPolicy {}
