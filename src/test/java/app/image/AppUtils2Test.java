package app.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

public class AppUtils2Test {
    /** NTP time counts seconds from 1900: the Unix epoch is 2208988800 s into it. */
    @Test
    public void ntpTimeCountsFrom1900() {
        assertEquals(2208988800L, AppUtils2.toNtpTime(new Date(0)));
        assertEquals(2208988801L, AppUtils2.toNtpTime(new Date(1500)));
    }
}
