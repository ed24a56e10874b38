/*
 * Checks that UnixLogin.validate holds only for a known user with that user's own password, and
 * that userExists needs only a known name.
 */
package com.welnomex.common.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Runs the authenticate stand-in under am.home (home/, set by the build).
 */
public class UnixLoginTest {

    @Test
    public void validatesThroughTheAuthenticateProgram() {
        assertTrue(UnixLogin.validate("amadmin", "amadmin1"));
        assertFalse(UnixLogin.validate("amadmin", "wrong"));
        assertFalse(UnixLogin.validate("nobody", "amadmin1"));
    }

    @Test
    public void userExistsWhateverThePassword() {
        assertTrue(UnixLogin.userExists("operator"));
        assertFalse(UnixLogin.userExists("nobody"));
    }
}
