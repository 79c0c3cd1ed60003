/*
 * Checks Status's two parsers on literal bodies. parseJson gives one map per entry, whether
 * "entry" is a single object or a list, and null for a body that is not JSON. parseXml gives one
 * map per entry element, and an empty array when there are none.
 */
package jp.co.evbelio.jakomo.jakomo4j.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

/** Status.parseJson: one entry, a list (with startIndex), and a body that is not JSON; Status.parseXml: entries and an empty list. */
public class StatusTest {

	@Test
	public void parseJsonReadsAnEntryOrAList() {
		Map[] one = Status.parseJson("{\"entry\":{\"id\":\"7\",\"displayName\":\"Hanako\"}}");
		// A single entry object still comes back as an array of length one.
		assertEquals(1, one.length);
		assertEquals("Hanako", one[0].get("displayName"));

		Map[] list = Status.parseJson("{\"startIndex\":0,\"totalResults\":2,\"entry\":[{\"id\":\"7\"},{\"id\":\"8\"}]}");
		// The count follows the entry list; startIndex and totalResults do not change it.
		assertEquals(2, list.length);
		assertEquals("8", list[1].get("id"));

		// A body that is not JSON gives null, not an empty array.
		assertNull(Status.parseJson("<html>"));
	}

	@Test
	public void parseXmlReadsEachEntryAndNoneFromAnEmptyList() {
		Map<String, String>[] two = Status.parseXml("<response><entry><id>7</id><displayName>Hanako</displayName></entry><entry><id>8</id></entry></response>");
		assertEquals(2, two.length);
		assertEquals("Hanako", two[0].get("displayName"));
		assertEquals("8", two[1].get("id"));

		// An empty XML response gives an empty array, unlike parseJson's null.
		assertEquals(0, Status.parseXml("<response></response>").length);
	}
}
