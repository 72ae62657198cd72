/*
 * Expects TimeChange.Change, given a later then an earlier time, to return the second unchanged.
 */
package com.yw.zjt.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeChangeTest {
    @Test
    public void givesTimeEarly() {
        assertEquals("2026-01-01 08:00", TimeChange.Change("2026-01-02 09:30", "2026-01-01 08:00"));
    }
}
