package app.util2;

import disposables.Disposable;

/**
 * A minimal open-addressing hash set; {@link #equals(Object)} is used to compare entries on hash collisions.
 */
public final class ObjectHashSet<T>
{
	public T[] keys;

	public int mask;

	public int count;

	public int threshold;

	@SuppressWarnings("unchecked")
	public void add(final Disposable key) {
		final T[] k = keys;
		final int m = mask;

		int h = key.hashCode() * 0x9E3779B9;
		h = (h ^ (h >>> 16)) & m;

		T e;
		for (;;) {
			e = k[h];
			if (e == null) {
				k[h] = (T)key;

				int c = count + 1;
				count = c;
				if (c >= threshold) {
					resize();
				}
				return;
			}
			if (e.equals(key)) {
				return;
			}
			h = (h + 1) & m;
		}
	}

	@SuppressWarnings("unchecked")
	void resize() {
		T[] old = keys;
		int c = old.length;

		int newCap = c << 1;
		int m = newCap - 1;

		Object[] data = new Object[newCap];

		int j = count;
		while (j-- != 0) {
			T key;
			do {
				key = old[--c];
			}
			while (key == null);

			int h = key.hashCode() * 0x9E3779B9;
			h = (h ^ (h >>> 16)) & m;

			if (data[h] != null) {
				do {
					h = (h + 1) & m;
				}
				while (data[h] != null);
			}
			data[h] = old[c];
		}

		mask = m;
		threshold = (int)(newCap * 0.75f);
		keys = (T[])data;
	}

	public void removeAndShift(Object[] a, int pos, final int mask) {
		count--;

		for (; ; ) {
			int next = (pos + 1) & mask;
			while (true) {
				Object k = a[next];
				// an empty slot ends the probe chain
				if (k == null) {
					a[pos] = null;
					return;
				}

				int hk = k.hashCode() * 0x9E3779B9;
				hk = (hk ^ (hk >>> 16)) & mask;

				// move the entry back into the freed slot if its home slot does not lie between pos and next
				if (pos <= next ? pos >= hk || hk > next : pos >= hk && hk > next) {
					a[pos] = k;
					pos = next;
					break;
				}
				else {
					next = (next + 1) & mask;
				}
			}
		}
	}
}
