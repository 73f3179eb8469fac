/*
 * Checks that libGDX's reflection Field reports failures of get as ReflectionException, not as the
 * raw Java reflection exceptions.
 */
package com.badlogic.gdx.utils.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FieldTest {
	static class Holder {
		public int shown = 7;
		private int hidden = 5;
	}

	/**
	 * fail() sits inside the try, but its AssertionError is not a ReflectionException, so a get
	 * that succeeds still fails the check.
	 */
	private static void assertFailsAsReflectionException(Field field, Object receiver) {
		try {
			field.get(receiver);
			fail();
		} catch (Exception e) {
			assertTrue(e.toString(), e instanceof ReflectionException);
		}
	}

	@Test
	public void getReportsFailuresAsReflectionException() throws Exception {
		// A public field reads back its value, boxed: 7.
		Field shown = new Field(Holder.class.getDeclaredField("shown"));
		assertEquals(7, shown.get(new Holder()));
		// The receiver is a String, not a Holder, so the read is refused.
		assertFailsAsReflectionException(shown, "not a holder");
		// The field is private and read from outside Holder, so access is refused.
		assertFailsAsReflectionException(new Field(Holder.class.getDeclaredField("hidden")), new Holder());
	}
}
