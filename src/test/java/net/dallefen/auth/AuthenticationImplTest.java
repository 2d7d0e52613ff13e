/*
 * Checks the license flow of AuthenticationImpl against Java system preferences: install creates a
 * prefixed id and starts the trial, a wrong key is refused, and unregist returns a code and issues
 * a fresh id.
 */
package net.dallefen.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.dallefen.auth.AuthenticationImpl.Auth;

/**
 * ライセンス認証のテスト。プリファレンスはtarget/の下（pom.xmlのargLine）
 */
class AuthenticationImplTest {

    private static final String VERSION = "InDesign2025";

    static {
        // 無いとjava.homeの下に作られるため、先に作っておく
        new File(System.getProperty("java.util.prefs.systemRoot"), ".systemPrefs").mkdirs();
    }

    @BeforeEach
    void removeNode() throws Exception {
        // Deleting this package's system node before each test means every test starts with
        // nothing installed, so check returns NEED_INSTALL.
        Preferences.systemNodeForPackage(getClass()).removeNode();
    }

    @Test
    void installStartsTheTrial() throws Exception {
        AuthenticationImpl auth = new AuthenticationImpl(getClass());
        assertEquals(Auth.NEED_INSTALL, auth.check(21, VERSION));

        assertTrue(auth.install("ix-"));
        String id = auth.getId();
        assertTrue(id.startsWith("ix-"));
        // A second instance on the same node sees the existing install and returns false without
        // replacing the id.
        assertFalse(new AuthenticationImpl(getClass()).install("ix-"));
        assertEquals(id, auth.getId());

        assertEquals(Auth.TRIAL, auth.check(21, VERSION));
        // In the same installed state, 21 as the first argument gives TRIAL but 0 gives NG.
        assertEquals(Auth.NG, auth.check(0, VERSION));
    }

    @Test
    void wrongKeyIsRefusedAndUnregistGivesNewId() throws Exception {
        AuthenticationImpl auth = new AuthenticationImpl(getClass());
        auth.install("ix-");
        // Before any key is registered, unregist returns an empty string.
        assertEquals("", auth.unregist("ix-"));

        // An arbitrary key is stored but not accepted, so check then reports NG instead of TRIAL.
        auth.regist("0123456789abcdef");
        assertEquals(Auth.NG, auth.check(21, VERSION));

        String oldId = auth.getId();
        // Unregistering a registered key returns a non-empty code, goes back to the trial and
        // replaces the id with a new one under the same prefix.
        String code = auth.unregist("ix-");
        assertFalse(code.isEmpty());
        assertEquals(Auth.TRIAL, auth.check(21, VERSION));
        assertNotEquals(oldId, auth.getId());
        assertTrue(auth.getId().startsWith("ix-"));
        assertEquals("", auth.unregist("ix-"));
    }
}
