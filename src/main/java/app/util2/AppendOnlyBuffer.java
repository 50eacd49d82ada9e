package app.util2;

/**
 * An append-only list stored in linked fixed-size arrays.
 *
 * @param <T> the value type
 */
public final class AppendOnlyBuffer<T>
{
    /** The default capacity is 4, total items in the array are 1 less due to the next linking. */
    private static final int DEFAULT_CAPACITY = 4;

    public final Object[] head = new Object[DEFAULT_CAPACITY + 1];

    public Object[] tail;

    public int size;

    public AppendOnlyBuffer() {
        tail = head;
    }

    public void add(T value) {
        int s = size;
        if (s == DEFAULT_CAPACITY) {
            // current node is full: link a new node through its last slot
            Object[] next = new Object[DEFAULT_CAPACITY + 1];
            tail[DEFAULT_CAPACITY] = next;
            tail = next;
            s = 0;
        }
        tail[s] = value;
        size = s + 1;
    }
}
