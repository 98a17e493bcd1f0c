/*
 * Inclusive int range with step 1 whose equality and hash treat all empty ranges (first greater
 * than last, such as EMPTY, 1..0) as one value.
 */
package app.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
	public IntRange(int value1, int value2) {
		super(value1, value2, 1);
	}

	public static final IntRange NULL_RANGE = null;
	public static final IntRange EMPTY = new IntRange(1, 0);

	@Override
	public boolean equals(Object object) {
		if (object instanceof IntRange) {
			if (isEmpty() && ((IntRange) object).isEmpty()) {
				return true;
			}
			int first = getFirst();
			IntRange intRange = (IntRange) object;
			if (first == intRange.getFirst() && getLast() == intRange.getLast()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Empty ranges all hash to -1 to stay consistent with equals; otherwise 2..5 hashes to
		// 2*31+5 = 67.
		return isEmpty() ? -1 : (getFirst() * 31) + getLast();
	}

	@Override
	public boolean isEmpty() {
		return getFirst() > getLast();
	}

	@Override
	public String toString() {
		return getFirst() + ".." + getLast();
	}
}
