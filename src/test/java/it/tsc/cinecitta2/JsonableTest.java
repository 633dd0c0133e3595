/*
 * Parses and writes the app's JSON beans directly. It checks that one-letter keys map to bean
 * fields and that JSON numbers and strings are converted to each setter's type. It also checks
 * that nested objects and arrays become beans and that a missing mandatory key throws
 * JsonableException.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.json.JsonableException;
import it.tsc.json.bean.ChangePasswordRequest;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.Forum;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.InsideMapListResponse;
import it.tsc.json.bean.LocationOneResponse;

/** The JSON mapping of the beans: short keys, conversions, nested beans, mandatory keys. */
@RunWith(RobolectricTestRunner.class)
public class JsonableTest {

    @Test
    public void readsShortKeysConvertingToSetterTypes() throws Exception {
        LocationOneResponse location = new LocationOneResponse();
        // Types are converted by setter: the number under e becomes the String code, the string
        // under y becomes Long 3, and Y/N strings become booleans. The gallery array becomes image
        // beans read through their getters.
        location.fromJsonText("{\"q\":\"00\",\"w\":\"Centro\",\"e\":111111,\"r\":41.5,\"t\":12.25,\"y\":\"3\",\"u\":\"Via\","
                + "\"i\":\"Roma\",\"o\":\"RM\",\"p\":\"00100\",\"a\":\"Desc\",\"b\":\"Y\",\"z\":\"N\",\"Q\":\"Y\","
                + "\"W\":[{\"q\":\"small.png\",\"w\":\"big.png\"}]}");
        assertEquals("111111", location.getCode());
        assertEquals(Long.valueOf(3), location.getType());
        assertEquals(Double.valueOf(41.5), location.getLatitude());
        assertTrue(location.getIsNews());
        assertEquals(Boolean.FALSE, location.getIsForumActive());
        assertTrue(location.getIsInsideMap());
        // No key here holds the web address, so an absent string field reads back as empty rather
        // than null.
        assertEquals("", location.getWww());
        assertEquals("big.png", location.getGalleryArray()[0].getRealUrl());
    }

    @Test
    public void readsASingleNestedBean() throws Exception {
        InsideMapListResponse maps = new InsideMapListResponse();
        // Here w holds one object rather than an array, and it still maps to a single InsideMap
        // bean with its own sublocation array.
        maps.fromJsonText("{\"q\":\"00\",\"w\":{\"q\":2,\"w\":\"map.png\",\"e\":\"Primo piano\",\"r\":\"2\","
                + "\"y\":[{\"q\":\"Bar\",\"w\":7,\"y\":\"2\"}]}}");
        assertEquals(2, maps.getInsideMaps().getInsideMapID());
        assertEquals("Bar", maps.getInsideMaps().getSublocations()[0].getName());
        assertEquals(Long.valueOf(7), maps.getInsideMaps().getSublocations()[0].getSubLocationID());
    }

    @Test
    public void missingMandatoryKeyFailsAndOptionalOnesStayUnset() throws Exception {
        try {
            // Only the error-code key is present, which is not enough for a location. The deals
            // answer below, by contrast, accepts a JSON null for its list and leaves it null.
            new LocationOneResponse().fromJsonText("{\"q\":\"99\"}");
            fail();
        } catch (JsonableException expected) {
        }
        DealsListResponse deals = new DealsListResponse();
        deals.fromJsonText("{\"q\":\"30\",\"w\":null}");
        assertEquals("30", deals.getErrorCode());
        assertNull(deals.getDealsList());
    }

    @Test
    public void writesEachFieldUnderItsKey() throws Exception {
        // Each field is written under its own one-letter key, so the e-mail, old password and new
        // password land under q, w and e.
        JSONObject json = new JSONObject(new ChangePasswordRequest().setEmail("m").setOldPassword("o").setNewPassword("n").toJsonText());
        assertEquals("m", json.getString("q"));
        assertEquals("o", json.getString("w"));
        assertEquals("n", json.getString("e"));

        ForumListResponse forum = new ForumListResponse().setErrorCode("00")
                .setForumArray(new Forum[] {new Forum().setName("Anna").setTitle("Ciao").setDateSend("oggi")});
        ForumListResponse back = new ForumListResponse();
        back.fromJsonText(forum.toJsonText());
        assertEquals("Ciao", back.getForumArray()[0].getTitle());
        // A forum field left unset is written as JSON null under its key r, and the written text
        // reads back with the same title.
        assertTrue(new JSONObject(forum.toJsonText()).getJSONArray("w").getJSONObject(0).isNull("r"));
    }
}
