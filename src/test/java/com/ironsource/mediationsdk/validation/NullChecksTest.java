/*
 * Checks NullChecks.checkNotNull three ways: true for a value, a NullPointerException carrying the
 * message when the third argument is true, and otherwise false with the message logged.
 */
package com.ironsource.mediationsdk.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NullChecksTest {

    @Test
    public void checkNotNull() {
        assertTrue(NullChecks.checkNotNull(new Object()));

        NullPointerException thrown = assertThrows(NullPointerException.class,
                () -> NullChecks.checkNotNull(null, "listener is null", true));
        assertEquals("listener is null", thrown.getMessage());

        assertFalse(NullChecks.checkNotNull(null, "listener is null"));
        // ShadowLog records android.util.Log output, and IronLog's API channel logs under this
        // tag.
        assertEquals("listener is null", ShadowLog.getLogsForTag("IronSourceAPI").get(0).msg);
    }
}
