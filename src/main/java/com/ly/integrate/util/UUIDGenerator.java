/*
 * Produces a random UUID as 32 hex characters with the dashes removed.
 */
package com.ly.integrate.util;

import java.util.UUID;

public class UUIDGenerator {

    public static String generatorUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
