/*
 * Checks the verifier from HostnameVerifierFactory: it refuses empty, null and blocked hosts and
 * leaves every other host to the platform's default verifier. The test installs a default that
 * accepts only .example.com hosts and puts the real one back afterwards. bad.example.com is
 * blocked even though that default would accept it, and api.other.org is refused by the default
 * itself.
 */
package com.jalnoren.utils

import com.jalnoren.utils.downloadutils.HostnameVerifierFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
class HostnameVerifierFactoryTest {
    /**
     * Kept so tearDown can restore the platform default for later tests.
     */
    private val platform = HttpsURLConnection.getDefaultHostnameVerifier()

    @After
    fun tearDown() = HttpsURLConnection.setDefaultHostnameVerifier(platform)

    @Test
    fun rejectsEmptyAndListedHostsElseAsksThePlatform() {
        HttpsURLConnection.setDefaultHostnameVerifier { host, _ -> host.endsWith(".example.com") }
        // Sets the private static blockedHostnames by reflection, before the verifier is created.
        HostnameVerifierFactory::class.java.getDeclaredField("blockedHostnames").apply { isAccessible = true }
            .set(null, arrayOf("bad.example.com"))
        val verifier = HostnameVerifierFactory.createHostnameVerifier()
        assertEquals(
            listOf(false, false, false, true, false),
            listOf("", null, "bad.example.com", "api.example.com", "api.other.org").map { verifier.verify(it, null) }
        )
    }
}
