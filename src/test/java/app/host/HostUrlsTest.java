/*
 * Pins the base URL that each service type resolves to: core and community share one host, while
 * events and feedback each get their own, all over HTTPS, read through four different HostUrls
 * accessors.
 */
package app.host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostUrlsTest {
    @Test
    public void eachServiceGoesToItsOwnHttpsHost() {
        assertEquals("https://api.service.example", HostUrls.getCoreBaseUrl());
        assertEquals("https://api.service.example", HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY));
        assertEquals("https://events.service.example", HostUrls.getHost(HostRouter.ServiceType.EVENTS));
        assertEquals("https://feedback.service.example", HostUrls.baseUrl(HostRouter.ServiceType.FEEDBACK));
    }
}
