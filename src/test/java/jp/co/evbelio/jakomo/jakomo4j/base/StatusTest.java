package jp.co.evbelio.jakomo.jakomo4j.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

/** Status.parseJson: one entry, a list (with startIndex), and a body that is not JSON. */
public class StatusTest {

	@Test
	public void parseJsonReadsAnEntryOrAList() {
		Map[] one = Status.parseJson("{\"entry\":{\"id\":\"7\",\"displayName\":\"Hanako\"}}");
		assertEquals(1, one.length);
		assertEquals("Hanako", one[0].get("displayName"));

		Map[] list = Status.parseJson("{\"startIndex\":0,\"totalResults\":2,\"entry\":[{\"id\":\"7\"},{\"id\":\"8\"}]}");
		assertEquals(2, list.length);
		assertEquals("8", list[1].get("id"));

		assertNull(Status.parseJson("<html>"));
	}
}
