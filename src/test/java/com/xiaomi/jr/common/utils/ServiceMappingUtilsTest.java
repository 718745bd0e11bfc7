/*
 * Tests ServiceMappingUtils' static URL mapping, which is set from a JSON object of prefix pairs.
 * The mapping is reset after each test so it never carries into the next one.
 */
package com.xiaomi.jr.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The developer tool's service mapping: app URLs to the chosen environment's hosts and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMappingUtilsTest {
    @After
    public void clearMapping() {
        ServiceMappingUtils.setServiceMapping(null);
    }

    @Test
    public void mapsPrefixesBothWaysAndLeavesOtherUrls() {
        ServiceMappingUtils.setServiceMapping("{\"https://api.example/\":\"http://staging.api.example/\","
                + "\"https://help.example/\":\"http://staging.help.example/\"}");
        assertEquals("http://staging.api.example/v1/appConfig?x=1",
                ServiceMappingUtils.toEnvUrl("https://api.example/v1/appConfig?x=1"));
        assertEquals("https://help.example/activity/a",
                ServiceMappingUtils.toNormalUrl("http://staging.help.example/activity/a"));
        assertEquals("https://other.example/p", ServiceMappingUtils.toEnvUrl("https://other.example/p"));
    }

    @Test
    public void invalidMappingLeavesUrlsAsWritten() {
        ServiceMappingUtils.setServiceMapping("{\"https://api.example/\":\"http://staging.api.example/\"}");
        // The second, unparsable mapping replaces the valid one rather than leaving it in effect,
        // so the URL comes back unchanged.
        ServiceMappingUtils.setServiceMapping("not json");
        assertEquals("https://api.example/v1", ServiceMappingUtils.toEnvUrl("https://api.example/v1"));
    }
}
