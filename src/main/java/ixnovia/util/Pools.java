package ixnovia.util;

import java.util.ArrayDeque;

/**
 * Pools of reusable objects. The StringBuilder pool hands out empty builders: a released builder
 * is cleared before it is handed out again.
 */
public class Pools {

    public interface Pool<T> {
        T acquire();

        void release(T element);
    }

    private static final Pool<StringBuilder> STRING_BUILDER_POOL = new Pool<StringBuilder>() {
        private final ArrayDeque<StringBuilder> free = new ArrayDeque<>();

        @Override
        public synchronized StringBuilder acquire() {
            StringBuilder builder = free.poll();
            return builder != null ? builder : new StringBuilder();
        }

        @Override
        public synchronized void release(StringBuilder builder) {
            builder.setLength(0);
            free.push(builder);
        }
    };

    public static Pool<StringBuilder> getStringBuilderPool() {
        return STRING_BUILDER_POOL;
    }

    private Pools() {
    }
}
