// Stand-in for ExoPlayer 2.8's PriorityTaskManager.
package com.google.android.exoplayer2.util;

import java.util.ArrayList;
import java.util.List;

/** Keeps the priorities of the tasks that are running. */
public final class PriorityTaskManager {

    private final List<Integer> priorities = new ArrayList<>();

    public synchronized void add(int priority) {
        priorities.add(priority);
    }

    public synchronized void remove(int priority) {
        priorities.remove(Integer.valueOf(priority));
    }
}
