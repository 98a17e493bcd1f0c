/*
 * Iterator over an arithmetic progression from start to last in steps of step, yielding last
 * exactly once and then stopping.
 */
package app.range;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
	public final int end;
	public boolean hasMore;
	public final int step;
	public int next;

	public IntProgressionIterator(int start, int last, int step) {
		this.step = step;
		this.end = last;
		this.hasMore = step > 0 ? start <= last : start >= last;
		this.next = this.hasMore ? start : end;
	}

	@Override
	public boolean hasNext() {
		return hasMore;
	}

	@Override
	public int nextInt() {
		int next = this.next;
		// Reaching end yields it once and clears hasMore; for example start 1, last 3, step 1
		// gives 1, 2, 3.
		if (next == end) {
			if (!hasMore) {
				throw new NoSuchElementException();
			}
			hasMore = false;
		} else {
			this.next = next + this.step;
		}
		return next;
	}
}
