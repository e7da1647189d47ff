package lib.common.util.array;

import java.util.Arrays;

/**
 * Stand-in for the outside array utility library, which no registry serves. Holds only the member
 * this project calls.
 */
public class IntArrays {

	public static boolean contains(int[] array, int value) {
		return Arrays.stream(array).anyMatch(element -> element == value);
	}
}
