/*
 * Loads the built resources under Robolectric and, for every int field of R's nested classes,
 * checks that its id resolves to the name package:type/field. Ids with no built resource are
 * skipped, and at least 418 must resolve, so a build that resolves almost nothing fails.
 */
package com.lorvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.lorvaza.soccer.es.rma.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

	/** Every id of R.java that the built resources define names the resource R.java says. */
	@Test
	public void resourcesHaveTheIdsOfRJava() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int defined = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// styleable ints are positions inside attribute arrays, not resource ids.
				if (field.getType() != int.class || type == R.styleable.class) {
					continue;
				}
				String name;
				try {
					name = resources.getResourceName(field.getInt(null));
				} catch (Resources.NotFoundException e) {
					continue;
				}
				assertEquals("com.lorvaza.soccer.es.rma:" + type.getSimpleName() + "/" + field.getName(), name);
				defined++;
			}
		}
		assertTrue(defined >= 418);
	}
}
